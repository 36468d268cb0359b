package unnamed

import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.IAccountAccessor

/**
 * A Play services client as its binding report sees it: m connects to the bound remote service
 * with an account and the client's scopes w; o holds the listener told of a failed connection. The
 * library's connection code extends it and hands it in.
 */
abstract class ServiceClient {
    @JvmField
    var w: Set<Scope> = emptySet()

    @JvmField
    var o: ListenerHolder? = null

    abstract fun m(account: IAccountAccessor?, scopes: Set<Scope>)

    /** Wraps the connection failure listener that the client was given. */
    class ListenerHolder(@JvmField val listener: Any)
}
