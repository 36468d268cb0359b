package unnamed

/** The signalling connection as the home screen shows it. */
enum class ConnectionState { CONNECTING, CONNECTED, DISCONNECTED }
