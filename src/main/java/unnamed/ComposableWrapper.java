package unnamed;

/**
 * A deferred composable call that re-invokes ScreenComposables.render with the captured arguments.
 * All kinds currently render the same way.
 */
public final class ComposableWrapper extends ArityFunction implements SuspendFunction {
    public final int kind;
    public final ScreenOwner ownerRef;
    public final ScreenStateHolder stateHolder;
    public final Transformer transformer;
    public final ScreenScope scope;
    public final ChannelListener listener1;
    public final ChannelListener listener2;
    public final ChannelListener listener3;
    public final ChannelListener listener4;
    public final ChannelListener listener5;
    public final int changed;

    public ComposableWrapper(ScreenOwner owner, ScreenStateHolder holder, Transformer transformer, ScreenScope screenScope, ChannelListener listenerA, ChannelListener listenerB, ChannelListener listenerC, ChannelListener listenerD, ChannelListener listenerE, int i, int i2) {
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
                ComposerHandle composer = (ComposerHandle) obj;
                ((Number) obj2).intValue();
                // The low bit is set on the stored flags before updateChanged, whatever the
                // incoming value was.
                ScreenComposables.render(this.ownerRef, this.stateHolder, this.transformer, this.scope, this.listener1, this.listener2, this.listener3, this.listener4, this.listener5, composer, ComposeFlags.updateChanged(this.changed | 1));
                return UnitValue.INSTANCE;
            case 1:
                ComposerHandle composer2 = (ComposerHandle) obj;
                ((Number) obj2).intValue();
                ScreenComposables.render(this.ownerRef, this.stateHolder, this.transformer, this.scope, this.listener1, this.listener2, this.listener3, this.listener4, this.listener5, composer2, ComposeFlags.updateChanged(this.changed | 1));
                return UnitValue.INSTANCE;
            default:
                ComposerHandle composer3 = (ComposerHandle) obj;
                ((Number) obj2).intValue();
                ScreenComposables.render(this.ownerRef, this.stateHolder, this.transformer, this.scope, this.listener1, this.listener2, this.listener3, this.listener4, this.listener5, composer3, ComposeFlags.updateChanged(this.changed | 1));
                return UnitValue.INSTANCE;
        }
    }
}
