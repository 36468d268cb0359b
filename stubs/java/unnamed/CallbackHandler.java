package unnamed;

/**
 * Stand-in for the messaging service's handler of its callbacks, which cannot run here:
 * AppInstanceIdTask only hands one on to the SubscriptionManager.
 */
public class CallbackHandler {
}
