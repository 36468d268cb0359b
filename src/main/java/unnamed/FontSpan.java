/*
 * A text span that changes the paint in one of two ways, chosen by kind: kind 0 applies font
 * feature settings from a String value, and any other kind applies a Typeface value.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontSpan extends MetricAffectingSpan {
    public final int kind;
    /**
     * Must be a String when kind is 0 and a Typeface otherwise, or the casts below throw
     * ClassCastException.
     */
    public final Object value;

    public FontSpan(int kind, Object value) {
        super();
        this.kind = kind;
        this.value = value;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint tp) {
        switch (this.kind) {
            case 0:
                tp.setFontFeatureSettings((String) this.value);
                return;
            default:
                tp.setTypeface((Typeface) this.value);
                return;
        }
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint tp) {
        switch (this.kind) {
            case 0:
                tp.setFontFeatureSettings((String) this.value);
                return;
            default:
                tp.setTypeface((Typeface) this.value);
                return;
        }
    }
}
