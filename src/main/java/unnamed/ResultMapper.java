package unnamed;

/**
 * Implementations receive the value together with a continuation argument.
 */
public interface ResultMapper {
    public abstract Object map(Object value, Fi continuation);
}
