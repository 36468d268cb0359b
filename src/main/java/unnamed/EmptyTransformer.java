/*
 * The shared identity of the chain, so combining with it never adds a link.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The empty chain: chaining onto it gives the other transformer back, and walking it does nothing.
 */
public final class EmptyTransformer implements Transformer {
    public static final EmptyTransformer INSTANCE = new EmptyTransformer();

    private EmptyTransformer() {
    }

    @Override
    public Transformer then(Transformer nextTransformer) {
        return nextTransformer;
    }

    @Override
    public boolean matches(Function1 predicate) {
        // True for any predicate, since an empty chain has no link that could fail, which leaves
        // the && in CombinedTransformer unchanged.
        return true;
    }

    @Override
    public Object apply(Object initial, Function2 operation) {
        return initial;
    }
}
