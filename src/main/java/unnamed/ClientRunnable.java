/*
 * The client posts this to the main thread. It passes the new state to the listener when one is
 * set, and on connect it also runs onConnected, at most once.
 */
package unnamed;

/**
 * Tells the screen about the connection on the main thread: kind 0 connected (then the pending
 * onConnected action runs once), kind 1 disconnected.
 */
public final class ClientRunnable implements Runnable {
    public final RadioClient owner;
    public final int kind;

    public ClientRunnable(RadioClient owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        ConnectionState state = kind == 0 ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
        if (owner.getOnConnectionStateChanged() != null) {
            owner.getOnConnectionStateChanged().invoke(state);
        }
        if (kind == 0 && owner.onConnected != null) {
            owner.onConnected.invoke();
            // Cleared after the call, so a later connect does not run the same action again.
            owner.onConnected = null;
        }
    }
}
