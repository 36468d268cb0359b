/*
 * Builds, on each call, a new SubscriptionManager from the messaging instance, gateway, callback
 * handler, context and executor, together with one SubscriptionStore that later calls reuse. The
 * store is held only through a static weak reference, so it is reused while still reachable and
 * otherwise rebuilt from the private preferences file. Taking the SubscriptionStore class lock
 * makes the check and the creation one step across threads.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class AppInstanceIdTask implements Callable {
    public final Context context;
    public final ScheduledThreadPoolExecutor executor;
    public final FirebaseMessaging messaging;
    public final Gateway gateway;
    public final CallbackHandler callbackHandler;

    public AppInstanceIdTask(Context context, ScheduledThreadPoolExecutor executor, FirebaseMessaging messaging, Gateway gateway, CallbackHandler callbackHandler) {
        this.context = context;
        this.executor = executor;
        this.messaging = messaging;
        this.gateway = gateway;
        this.callbackHandler = callbackHandler;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SubscriptionStore store;
        // Reuse the weakly cached store, creating it when it has been collected
        synchronized (SubscriptionStore.class) {
            Reference storeRef = SubscriptionStore.instanceRef;
            if (storeRef != null) {
                store = (SubscriptionStore) storeRef.get();
            } else {
                store = null;
            }
            if (store == null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
                store = new SubscriptionStore();
                // The queue is set before the weak reference is published, so a store taken from
                // instanceRef under the class lock always carries its queue.
                synchronized (store) {
                    store.queue = PreferenceQueues.create(sharedPreferences, executor);
                }
                SubscriptionStore.instanceRef = new WeakReference<>(store);
            }
        }
        // Only the store is shared; the manager is new for every call.
        return new SubscriptionManager(messaging, gateway, store, callbackHandler, context, executor);
    }
}
