/*
 * Checks that AdEventForwarder passes each ad event through BannerListenerBridge to a remote
 * listener, and only on the main thread. On it, events arrive in call order and a RemoteException
 * from the listener does not escape; from another thread the call throws IllegalStateException and
 * reaches nothing.
 */
package unnamed

import android.os.RemoteException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AdEventForwarderTest {
    @Test
    fun eventsReachTheRemoteListenerOnTheMainThreadOnly() {
        val calls = mutableListOf<String>()
        val remote = object : RemoteAdListener {
            override fun onAdClicked() { calls += "clicked" }
            // Throwing here shows a failing remote call neither reaches the test nor stops later
            // events; "closed" is simply missing from calls.
            override fun onAdClosed() = throw RemoteException("gone")
            override fun onAdFailedToLoad(errorCode: Int) { calls += "failed $errorCode" }
            override fun onAdLoaded() { calls += "loaded" }
            override fun onAdOpened() { calls += "opened" }
        }
        val forwarder = AdEventForwarder(null, BannerListenerBridge(remote))
        forwarder.onAdClicked()
        forwarder.onAdClosed()
        forwarder.onAdLoaded()
        forwarder.onAdOpened()
        // The failure passes on only the error's code, 3.
        forwarder.onAdFailedToLoad(AdLoadError(3, "no fill"))
        assertEquals(listOf("clicked", "loaded", "opened", "failed 3"), calls)

        var error: Throwable? = null
        thread { error = runCatching { forwarder.onAdLoaded() }.exceptionOrNull() }.join()
        assertTrue(error is IllegalStateException)
        assertEquals(4, calls.size)
    }
}
