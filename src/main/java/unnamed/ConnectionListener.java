package unnamed;

public abstract class ConnectionListener {
    public static final DefaultConnectionListener DEFAULT_INSTANCE = new DefaultConnectionListener();

    /**
     * The base version only rejects a null connection or settings; it applies nothing.
     */
    public void configure(StreamConnection connection, ConnectionSettings settings) {
        Preconditions.checkParameterNotNull(connection, "connection");
        Preconditions.checkParameterNotNull(settings, "settings");
    }

    public abstract void handle(ConnectionStream stream);
}
