package unnamed;

/**
 * Converts a font size under a font scale: a from dp to sp, b from sp to dp.
 */
public interface xt {
    float a(float dpValue);

    float b(float spValue);
}
