package unnamed;

/**
 * The scope a screen composes in, handed on to the screen composable as it is.
 */
public interface ScreenScope {
}
