/*
 * Holds the state that a binding report reads from a Play services client: the requested scopes,
 * empty until set, and the holder of the failure listener, null until one is given.
 */
package unnamed

import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.IAccountAccessor

/**
 * A Play services client as its binding report sees it: getRemoteService connects to the bound
 * remote service with an account and the client's scopes; failureListener holds the listener told
 * of a failed connection. The library's connection code extends it and hands it in.
 */
abstract class ServiceClient {
    @JvmField
    var scopes: Set<Scope> = emptySet()

    @JvmField
    var failureListener: ListenerHolder? = null

    /**
     * Each subclass decides how the account and the scopes reach the remote service.
     */
    abstract fun getRemoteService(account: IAccountAccessor?, scopes: Set<Scope>)

    /** Wraps the connection failure listener that the client was given. */
    class ListenerHolder(@JvmField val listener: Any)
}
