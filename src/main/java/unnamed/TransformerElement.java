/*
 * The default methods make any single element work as a chain of one link.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One link of a transformer chain; a walk hands it to the operation as itself.
 */
public interface TransformerElement extends Transformer {
    @Override
    default boolean matches(Function1 predicate) {
        return (Boolean) predicate.invoke(this);
    }

    @Override
    default Object apply(Object initial, Function2 operation) {
        // Folding over one element is one call to operation, with initial as the accumulator.
        return operation.invoke(initial, this);
    }
}
