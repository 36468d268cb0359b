/*
 * A single callback taking an int result code and an optional serializable detail.
 */
package unnamed

import java.io.Serializable

/**
 * Receives the result code of a profile installation, with a throwable or other detail.
 */
interface InstallResultCallback {
    fun onResultReceived(code: Int, data: Serializable?)
}
