package unnamed;

/**
 * The HTTP/2 settings that a peer sent, handed to ConnectionListener.configure. The recovered files
 * read none of them.
 */
public final class ConnectionSettings {
}
