/*
 * Holds a two-argument Compose lambda that runs ScreenComposables.render again with the owner,
 * state holder, transformer, scope and five listeners captured at construction. Compose passes it
 * a Composer and a flags value. The flags are unboxed but not used; the captured changed mask is
 * passed on in their place. Each kind value leads to the same render call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposableWrapper extends Lambda implements Function2 {
    /**
     * Selects a branch in invoke. Each branch makes the same render call with the same arguments.
     */
    public final int kind;
    public final ScreenOwner owner;
    public final ScreenStateHolder stateHolder;
    public final Transformer transformer;
    public final ScreenScope scope;
    public final Function1 listener1;
    public final Function1 listener2;
    public final Function1 listener3;
    public final Function1 listener4;
    public final Function1 listener5;
    /**
     * Changed-flags bitmask recorded for the render call. Invoke ORs in bit 0 and runs the result
     * through updateChangedFlags before passing it on.
     */
    public final int changed;

    public ComposableWrapper(ScreenOwner owner, ScreenStateHolder holder, Transformer transformer, ScreenScope scope, Function1 listener1, Function1 listener2, Function1 listener3, Function1 listener4, Function1 listener5, int changed, int kind) {
        super(2);
        this.kind = kind;
        this.owner = owner;
        this.stateHolder = holder;
        this.transformer = transformer;
        this.scope = scope;
        this.listener1 = listener1;
        this.listener2 = listener2;
        this.listener3 = listener3;
        this.listener4 = listener4;
        this.listener5 = listener5;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flags) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObject;
                ((Number) flags).intValue();
                // Setting bit 0 of the changed mask before updateChangedFlags follows the Compose
                // restart-lambda convention. The mask that results goes to render along with the
                // composer supplied by this call.
                ScreenComposables.render(this.owner, this.stateHolder, this.transformer, this.scope, this.listener1, this.listener2, this.listener3, this.listener4, this.listener5, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerObject;
                ((Number) flags).intValue();
                ScreenComposables.render(this.owner, this.stateHolder, this.transformer, this.scope, this.listener1, this.listener2, this.listener3, this.listener4, this.listener5, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerObject;
                ((Number) flags).intValue();
                ScreenComposables.render(this.owner, this.stateHolder, this.transformer, this.scope, this.listener1, this.listener2, this.listener3, this.listener4, this.listener5, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
