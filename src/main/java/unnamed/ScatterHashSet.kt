package unnamed

/**
 * The scopes under one key of the scope map, once that key has more than one. Membership is by
 * equality.
 */
class ScatterHashSet : HashSet<Any?>()
