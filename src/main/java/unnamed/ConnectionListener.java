/*
 * Base for connection callbacks. configure only rejects null arguments and otherwise does nothing,
 * so overriding it is optional. handle must be implemented, and DEFAULT_INSTANCE is a shared
 * default listener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConnectionListener {
    public static final DefaultConnectionListener DEFAULT_INSTANCE = new DefaultConnectionListener();

    public void configure(StreamConnection connection, ConnectionSettings settings) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        Intrinsics.checkNotNullParameter(settings, "settings");
    }

    public abstract void handle(ConnectionStream stream);
}
