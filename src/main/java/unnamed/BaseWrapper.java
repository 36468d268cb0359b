package unnamed;

/**
 * The base of AbstractBaseWrapper; the recovered code shows none of its members.
 */
public abstract class BaseWrapper {
}
