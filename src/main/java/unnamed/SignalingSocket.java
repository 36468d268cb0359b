/*
 * Wraps a socket.io Socket: the constructor tracks the connect and disconnect events into
 * connected and id, on registers a listener through callbacks, and emit passes its arguments
 * straight to the socket.
 */
package unnamed;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * RadioClient's socket: the served socket.io client's Socket, with its connection state and id
 * kept as fields for the handlers, and one listener per event in callbacks. Clearing callbacks
 * silences every event without closing the connection.
 */
public final class SignalingSocket {
    public final Socket socket;
    /**
     * volatile, because socket.io's event thread writes these fields and other threads read them.
     */
    public volatile boolean connected;
    public volatile String id;
    public final ConcurrentHashMap<String, Emitter.Listener> callbacks = new ConcurrentHashMap<>();

    public SignalingSocket(Socket socket) {
        this.socket = socket;
        socket.on(Socket.EVENT_CONNECT, args -> {
            // The id is read only once the connection is up, since a socket has no id before it
            // connects.
            this.id = socket.id();
            this.connected = true;
        });
        socket.on(Socket.EVENT_DISCONNECT, args -> this.connected = false);
    }

    public void on(String event, Emitter.Listener listener) {
        callbacks.put(event, listener);
        // The handler looks the listener up when the event arrives, so replacing the map entry
        // swaps the listener and removing it silences the event.
        socket.on(event, args -> {
            Emitter.Listener current = callbacks.get(event);
            if (current != null) {
                current.call(args);
            }
        });
    }

    public void emit(String event, Object... args) {
        socket.emit(event, args);
    }
}
