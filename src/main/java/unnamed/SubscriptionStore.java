package unnamed;

import java.lang.ref.WeakReference;

/**
 * The store of pending topic subscriptions. One instance is shared through a weak reference, so it
 * is rebuilt once nothing holds it any more.
 */
public final class SubscriptionStore {
    /**
     * get() returns null once the store has been collected, and the field itself is null until it
     * is first set.
     */
    public static WeakReference<SubscriptionStore> instanceRef;
    public PreferenceQueues queue;
}
