package unnamed;

// Function of three arguments.
public interface TripleMapper extends kotlin.Function {
    /**
     * Implementations receive the three arguments in order.
     */
    public abstract Object apply(Object target, Object composer, Object flags);
}
