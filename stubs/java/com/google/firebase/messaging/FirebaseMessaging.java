package com.google.firebase.messaging;

/**
 * Stand-in for Firebase Cloud Messaging, which is not served here: AppInstanceIdTask only hands
 * one on to the SubscriptionManager and calls nothing on it.
 */
public class FirebaseMessaging {
}
