package unnamed;

public final class WrappingFlowFactory extends ProvidableLocal {
    @Override
    public final ProvidedEntry wrap(Object obj) {
        // Whether the value is null is passed as its own flag.
        return new ProvidedEntry(this, obj, obj == null, null, false);
    }

    public WrappingFlowFactory(DefaultFactory factory) {
        super(factory);
    }
}
