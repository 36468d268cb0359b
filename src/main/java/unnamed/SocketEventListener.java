package unnamed;

/** A listener for one socket event; args are the event's arguments as the server sent them. */
public interface SocketEventListener {
    void invoke(Object[] args);
}
