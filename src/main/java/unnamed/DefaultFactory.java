package unnamed;

/**
 * Makes a composition local's value where no provider gives one.
 */
public interface DefaultFactory {
}
