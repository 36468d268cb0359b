/*
 * Disconnects the wrapped socket and clears its connected flag at once, without waiting for the
 * disconnect event to clear it.
 */
package unnamed;

/** Runs on socket.io's event thread: kind 1 disconnects the socket and marks it so. */
public final class SocketAction implements Runnable {
    public final SignalingSocket socket;
    public final int kind;

    public SocketAction(SignalingSocket socket, int kind) {
        this.socket = socket;
        this.kind = kind;
    }

    @Override
    public void run() {
        socket.socket.disconnect();
        socket.connected = false;
    }
}
