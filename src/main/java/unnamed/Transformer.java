/*
 * Contract for a combinable transformation. then links two instances, and implementations supply
 * matches and apply.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface Transformer {
    default Transformer then(Transformer nextTransformer) {
        // Chaining with the EmptyTransformer instance returns this unchanged, so empty links are
        // never wrapped.
        return (nextTransformer == EmptyTransformer.INSTANCE) ? this : new CombinedTransformer(this, nextTransformer);
    }

    boolean matches(Function1 predicate);

    Object apply(Object initial, Function2 operation);
}
