package unnamed;

/**
 * Stand-in for the messaging service's RPC gateway to Google Play services, which cannot run here:
 * AppInstanceIdTask only hands one on to the SubscriptionManager.
 */
public class Gateway {
}
