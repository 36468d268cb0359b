/*
 * An immutable key and value pair that PreferenceDao.insertPreference stores under its key.
 */
package unnamed;

/**
 * One stored counter: its value and key.
 */
public final class PreferenceEntry {
    public final long value;
    public final String key;

    public PreferenceEntry(long value, String key) {
        this.value = value;
        this.key = key;
    }
}
