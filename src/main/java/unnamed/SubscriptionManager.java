/*
 * Holds, as final fields set once at construction, the collaborators that topic subscription work
 * draws on; none of its code does the work itself.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Subscribes the app instance to messaging topics, keeping what is pending in the shared store.
 */
public final class SubscriptionManager {
    public final FirebaseMessaging messaging;
    public final Gateway gateway;
    public final SubscriptionStore store;
    public final CallbackHandler callbackHandler;
    public final Context context;
    /**
     * A scheduled pool, which can run tasks after a delay as well as at once.
     */
    public final ScheduledThreadPoolExecutor executor;

    public SubscriptionManager(FirebaseMessaging messaging, Gateway gateway, SubscriptionStore store,
            CallbackHandler callbackHandler, Context context, ScheduledThreadPoolExecutor executor) {
        this.messaging = messaging;
        this.gateway = gateway;
        this.store = store;
        this.callbackHandler = callbackHandler;
        this.context = context;
        this.executor = executor;
    }
}
