package com.google.firebase.messaging;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging, which is not served here: AppInstanceIdTask hands one on
 * to the SubscriptionManager, and RunnableDispatcher kind 10 asks it for the token. No messaging
 * server issues one, so the token is made once per instance.
 */
public class FirebaseMessaging {
    private String token;

    /** The registration token. */
    public synchronized String a() {
        if (this.token == null) {
            this.token = UUID.randomUUID().toString();
        }
        return this.token;
    }
}
