/*
 * Reads each address from its system property on every access, so setting a property before a call
 * changes where that call and later ones go.
 */
package unnamed

/**
 * Where the app finds its backend: the API base of the REST calls and the socket.io URL. A system
 * property points each at another server (the stand-in in stubs/); the defaults are the addresses
 * the code names.
 */
object ServerConfig {
    @JvmStatic
    val apiBase: String
        get() = System.getProperty("radio.api.base", "https://backend.example/app/api/")

    @JvmStatic
    val socketUrl: String
        get() = System.getProperty("radio.socket.url", "https://backend.example")
}
