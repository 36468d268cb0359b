/*
 * Abstract subtype of BaseWrapper that declares no members of its own.
 */
package unnamed;

public abstract class AbstractBaseWrapper extends BaseWrapper {}
