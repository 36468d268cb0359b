/*
 * Holds counters in a HashMap, and both methods lock the instance, so every thread sees each
 * write.
 */
package unnamed;

import java.util.HashMap;

/**
 * The table of stored counters, by key.
 */
public final class PreferenceDao {
    final HashMap<String, Long> values = new HashMap<>();

    public synchronized Long getLongValue(String key) {
        // Returns null for a key that was never inserted.
        return this.values.get(key);
    }

    public synchronized void insertPreference(PreferenceEntry entry) {
        // A later entry with the same key replaces the earlier value.
        this.values.put(entry.key, entry.value);
    }
}
