/*
 * An object to synchronize on, marked with an int kind.
 */
package unnamed;

/**
 * An object to synchronize on; kind tells its users apart.
 */
public final class LockObject {
    public final int kind;

    public LockObject(int kind) {
        this.kind = kind;
    }
}
