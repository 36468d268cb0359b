/*
 * Has no instances: the private constructor leaves only the class object.
 */
package unnamed;

/**
 * Its class object is the lock under which alarm ids are taken from the stored counter, so two
 * callers never get the same id.
 */
public final class AlarmIdLock {
    private AlarmIdLock() {
    }
}
