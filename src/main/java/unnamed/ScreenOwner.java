package unnamed;

/**
 * The owner of a screen, handed on to the screen composable as it is.
 */
public interface ScreenOwner {
}
