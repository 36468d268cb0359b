package com.google.firebase.messaging;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging, which is not served here: AppInstanceIdTask hands one on
 * to the SubscriptionManager, RunnableDispatcher kind 10 asks it for the token, and the login screen
 * sends the app's instance's token. No messaging server issues one, so the token is made once per
 * instance.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private String token;

    /** The app's one instance, as Firebase keeps one per app. */
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** The registration token. */
    public synchronized String blockingGetToken() {
        if (this.token == null) {
            // A local random UUID that no Firebase server knows, made anew after each process
            // start.
            this.token = UUID.randomUUID().toString();
        }
        return this.token;
    }
}
