/*
 * Joins two transformers, so a chain becomes nested pairs that match and fold both parts in turn.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Two chained transformers: walked outer first, matching only where both match.
 */
public final class CombinedTransformer implements Transformer {
    public final Transformer outer;
    public final Transformer inner;

    public CombinedTransformer(Transformer outer, Transformer inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public boolean matches(Function1 predicate) {
        // Short-circuits: inner is not asked once outer fails.
        return this.outer.matches(predicate) && this.inner.matches(predicate);
    }

    @Override
    public Object apply(Object initial, Function2 operation) {
        // Folds outer first, and its result becomes the starting value of the inner fold.
        return this.inner.apply(this.outer.apply(initial, operation), operation);
    }
}
