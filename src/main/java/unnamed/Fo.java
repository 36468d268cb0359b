package unnamed;

/**
 * A text field's editing buffer: d and e bound the composing range, -1 when there is none.
 */
public final class Fo {
    public int d = -1;
    public int e = -1;
}
