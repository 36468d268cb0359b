/*
 * The unit conversions a draw scope offers. Longs carry packed values, such as sp TextUnits and
 * sizes, in the form ComposeDrawScope unpacks.
 */
package unnamed;

/**
 * A scope's density and font scale, and the unit conversions made with them.
 */
public interface DensityScope {
    float getDensity();

    float getFontScale();

    float toPx(float dp);

    int roundToPx(float dp);

    float textUnitToPx(long sp);

    float textUnitToDp(long sp);

    float intToDp(int px);

    float floatToDp(float px);

    long dpToSp(float dp);

    long toSp(float px);

    long toSize(long dpSize);

    long toDpSize(long size);
}
