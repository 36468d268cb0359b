package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * A deferred composable call that re-invokes ScreenComposables.render with the captured arguments.
 * All kinds currently render the same way.
 */
public final class ComposableWrapper extends Lambda implements Function2 {
    public final int kind;
    public final ScreenOwner ownerRef;
    public final ScreenStateHolder stateHolder;
    public final Transformer transformer;
    public final ScreenScope scope;
    public final Function1 listener1;
    public final Function1 listener2;
    public final Function1 listener3;
    public final Function1 listener4;
    public final Function1 listener5;
    public final int changed;

    public ComposableWrapper(ScreenOwner owner, ScreenStateHolder holder, Transformer transformer, ScreenScope screenScope, Function1 listenerA, Function1 listenerB, Function1 listenerC, Function1 listenerD, Function1 listenerE, int i, int i2) {
        // Arity 2: a composer and an int of changed flags.
        super(2);
        this.kind = i2;
        this.ownerRef = owner;
        this.stateHolder = holder;
        this.transformer = transformer;
        this.scope = screenScope;
        this.listener1 = listenerA;
        this.listener2 = listenerB;
        this.listener3 = listenerC;
        this.listener4 = listenerD;
        this.listener5 = listenerE;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The low bit is set on the stored flags before updateChanged, whatever the
                // incoming value was.
                ScreenComposables.render(this.ownerRef, this.stateHolder, this.transformer, this.scope, this.listener1, this.listener2, this.listener3, this.listener4, this.listener5, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ScreenComposables.render(this.ownerRef, this.stateHolder, this.transformer, this.scope, this.listener1, this.listener2, this.listener3, this.listener4, this.listener5, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                ScreenComposables.render(this.ownerRef, this.stateHolder, this.transformer, this.scope, this.listener1, this.listener2, this.listener3, this.listener4, this.listener5, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
