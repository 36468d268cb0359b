package unnamed;

/**
 * The state of a screen, handed on to the screen composable as it is.
 */
public interface ScreenStateHolder {
}
