/*
 * Adapts a SubcomposeScope so it can act as a LazyMeasureScope during lazy layout measurement. The
 * constructor asks the factory for its ItemProvider once, so this scope keeps that one provider
 * for its whole lifetime. It also creates a new map for each scope. Because the unit, density and
 * layout results come from the wrapped scope, values computed through this adapter match what the
 * wrapped scope would give for the same input.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * Every density, unit and layout call is forwarded to delegate without change. Only itemProvider and
 * valueMap are held here.
 */
public final class DelegatingMeasureScope implements LazyMeasureScope {
    public final ItemContentFactory factory;
    public final SubcomposeScope delegate;
    public final ItemProvider itemProvider;
    public final HashMap valueMap;

    public DelegatingMeasureScope(ItemContentFactory factory, SubcomposeScope scope) {
        this.factory = factory;
        this.delegate = scope;
        // itemProvider on the factory is a function, and invoking it here takes a snapshot of the
        // provider. Later changes to what the function returns are not seen by this instance.
        this.itemProvider = (ItemProvider) factory.itemProvider.invoke();
        // Created empty once per instance, never shared between scopes.
        this.valueMap = new HashMap();
    }

    @Override
    public final boolean isLookingAhead() {
        // Reflects whether the wrapped scope is in a lookahead measurement pass.
        return this.delegate.isLookingAhead();
    }

    @Override
    public final long toDpSize(long size) {
        return this.delegate.toDpSize(size);
    }

    @Override
    public final LayoutResult layout(int width, int height, Map alignmentLines, Function1 placementBlock) {
        return this.delegate.layout(width, height, alignmentLines, placementBlock);
    }

    @Override
    public final long toSp(float px) {
        return this.delegate.toSp(px);
    }

    @Override
    public final long toSize(long dpSize) {
        return this.delegate.toSize(dpSize);
    }

    @Override
    public final float toPx(float dp) {
        return this.delegate.toPx(dp);
    }

    @Override
    public final float textUnitToPx(long sp) {
        return this.delegate.textUnitToPx(sp);
    }

    @Override
    public final LayoutResult layoutDirect(int width, int height, Map alignmentLines, Function1 placementBlock) {
        return this.delegate.layoutDirect(width, height, alignmentLines, placementBlock);
    }

    @Override
    public final float getDensity() {
        return this.delegate.getDensity();
    }

    @Override
    public final long dpToSp(float dp) {
        return this.delegate.dpToSp(dp);
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.delegate.getLayoutDirection();
    }

    @Override
    public final float intToDp(int px) {
        return this.delegate.intToDp(px);
    }

    @Override
    public final int roundToPx(float dp) {
        // Rounding follows the delegate, so pixel sizes match those measured directly in the
        // wrapped scope.
        return this.delegate.roundToPx(dp);
    }

    @Override
    public final float textUnitToDp(long sp) {
        return this.delegate.textUnitToDp(sp);
    }

    @Override
    public final float floatToDp(float px) {
        return this.delegate.floatToDp(px);
    }

    @Override
    public final float getFontScale() {
        return this.delegate.getFontScale();
    }
}
