package unnamed;

/**
 * The draw context of a draw scope: the size of the area being drawn.
 */
public final class ContextHolder {
    private final long size;

    public ContextHolder(long size) {
        this.size = size;
    }

    public long getSize() {
        return this.size;
    }
}
