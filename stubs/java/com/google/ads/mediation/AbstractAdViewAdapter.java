package com.google.ads.mediation;

/**
 * Stand-in for the ads SDK's banner adapter, which is not served here: AdEventForwarder only takes
 * one in its constructor and calls nothing on it.
 */
public abstract class AbstractAdViewAdapter {
}
