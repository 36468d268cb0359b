package unnamed;

/**
 * The HTTP/2 settings that a peer sent, handed to ConnectionListener.configure. Nothing here reads
 * any of them.
 */
public final class ConnectionSettings {
}
