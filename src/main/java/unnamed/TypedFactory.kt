package unnamed

/**
 * The factory that AppHelper's companion shares. Only its kind is known from the code.
 */
class TypedFactory(kind: Int)
