package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * Every density, unit and layout call is forwarded to delegate without change. Only cache and
 * valueMap are held here.
 */
public final class DelegatingMeasureScope implements LazyMeasureScope {
    public final ItemContentFactory parent;
    public final SubcomposeScope delegate;
    public final ItemProvider cache;
    public final HashMap valueMap;

    public DelegatingMeasureScope(ItemContentFactory factory, SubcomposeScope scope) {
        this.parent = factory;
        this.delegate = scope;
        // The item provider is invoked once, at construction. Later changes to what it returns are
        // not seen by this instance.
        this.cache = (ItemProvider) factory.itemProvider.invoke();
        this.valueMap = new HashMap();
    }

    @Override
    public final boolean isLookingAhead() {
        return this.delegate.isLookingAhead();
    }

    @Override
    public final long toDpSize(long j) {
        return this.delegate.toDpSize(j);
    }

    @Override
    public final LayoutResult layout(int i, int i2, Map map, Function1 channelListener) {
        return this.delegate.layout(i, i2, map, channelListener);
    }

    @Override
    public final long toSp(float f) {
        return this.delegate.toSp(f);
    }

    @Override
    public final long toSize(long j) {
        return this.delegate.toSize(j);
    }

    @Override
    public final float toPx(float f) {
        return this.delegate.toPx(f);
    }

    @Override
    public final float textUnitToPx(long j) {
        return this.delegate.textUnitToPx(j);
    }

    @Override
    public final LayoutResult layoutDirect(int i, int i2, Map map, Function1 channelListener) {
        return this.delegate.layoutDirect(i, i2, map, channelListener);
    }

    @Override
    public final float getDensity() {
        return this.delegate.getDensity();
    }

    @Override
    public final long dpToSp(float f) {
        return this.delegate.dpToSp(f);
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.delegate.getLayoutDirection();
    }

    @Override
    public final float intToDp(int i) {
        return this.delegate.intToDp(i);
    }

    @Override
    public final int roundToPx(float f) {
        return this.delegate.roundToPx(f);
    }

    @Override
    public final float textUnitToDp(long j) {
        return this.delegate.textUnitToDp(j);
    }

    @Override
    public final float floatToDp(float f) {
        return this.delegate.floatToDp(f);
    }

    @Override
    public final float getFontScale() {
        return this.delegate.getFontScale();
    }
}
