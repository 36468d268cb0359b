/*
 * Contract for mapping a value inside a coroutine, using the given Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ResultMapper {
    public abstract Object map(Object value, Continuation continuation);
}
