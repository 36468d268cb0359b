/*
 * Immutable foreground style made of a shader brush and an alpha. It has no single solid color, so
 * getColor returns the unspecified color value and callers read the brush through getValue. equals
 * and hashCode both use the brush and the alpha.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ShaderBrush;
import kotlin.jvm.internal.Intrinsics;

public final class BrushStyle implements ForegroundStyle {

    public final ShaderBrush value;
    public final float alpha;

    public BrushStyle(ShaderBrush value, float alpha) {
        this.value = value;
        this.alpha = alpha;
    }

    @Override
    public float getAlpha() {
        return this.alpha;
    }
    @Override
    public long getColor() {
        // A brush carries no one color, so the unspecified sentinel is returned.
        return ColorValue.UNSPECIFIED;
    }
    @Override
    public Brush getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof BrushStyle)) {
            return false;
        } else {
            BrushStyle that = (BrushStyle)other;
            if(!Intrinsics.areEqual(this.value, that.value)) {
                return false;
            } else {
                // Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which ==
                // does not.
                return Float.compare(this.alpha, that.alpha) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        int valueHash = this.value.hashCode();
        // Combines the two fields with multiplier 31. This stays consistent with equals because
        // both use the same value and alpha.
        return Float.hashCode(this.alpha) + valueHash * 31;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BrushStyle(value=");
        builder.append(this.value);
        builder.append(", alpha=");
        return StringBuilders.appendFloatAndClose(builder, this.alpha, ')');
    }
}
