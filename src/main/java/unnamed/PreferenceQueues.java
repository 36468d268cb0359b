/*
 * Bundles a SharedPreferences store with an Executor so that callers pass both together.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Executor;

/**
 * A queue of topic operations kept in shared preferences, with the executor that its work runs on.
 */
public final class PreferenceQueues {
    public final SharedPreferences preferences;
    public final Executor executor;

    /**
     * The constructor is private, so create is the only way to build one.
     */
    private PreferenceQueues(SharedPreferences preferences, Executor executor) {
        this.preferences = preferences;
        this.executor = executor;
    }

    public static PreferenceQueues create(SharedPreferences preferences, Executor executor) {
        // Each call makes a new holder; nothing is cached.
        return new PreferenceQueues(preferences, executor);
    }
}
