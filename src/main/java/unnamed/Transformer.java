package unnamed;

public interface Transformer {
    default Transformer then(Transformer nextTransformer) {
        // Chaining with the empty instance returns this, so no combined wrapper is made.
        return (nextTransformer == EmptyTransformer.INSTANCE) ? this : new CombinedTransformer(this, nextTransformer);
    }

    boolean matches(ChannelListener predicate);

    Object apply(Object obj, SuspendFunction operation);
}
