/*
 * Two conversions between dp and sp that an implementation supplies for one font scale.
 */
package unnamed;

/**
 * Converts a font size under a font scale: convertDpToSp from dp to sp, convertSpToDp from
 * sp to dp.
 */
public interface FontSizeConverter {
    float convertDpToSp(float dpValue);

    float convertSpToDp(float spValue);
}
