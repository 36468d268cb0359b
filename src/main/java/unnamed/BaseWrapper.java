package unnamed;

/**
 * The base of AbstractBaseWrapper; the code here uses none of its members.
 */
public abstract class BaseWrapper {
}
