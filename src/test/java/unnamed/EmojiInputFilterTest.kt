/*
 * Checks EmojiInputFilter under the three EmojiCompat load states. While metadata is still loading
 * it returns the source unchanged and registers a callback. Once loaded, it returns the processed
 * subrange, and after a failed load it passes input through again.
 */
package unnamed

import android.graphics.Typeface
import android.text.SpannedString
import android.widget.TextView
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmojiInputFilterTest {
    /**
     * Replaces the EmojiCompat singleton with a config built on the given loader, so the test
     * decides when and how loading ends.
     */
    private fun reset(loader: EmojiCompat.MetadataRepoLoader) = EmojiCompat.reset(object : EmojiCompat.Config(loader) {})

    @Test
    fun inputWaitsIsProcessedOrPassesByTheLoadState() {
        var loading: EmojiCompat.MetadataRepoLoaderCallback? = null
        reset { loading = it }
        val filter = EmojiInputFilter(TextView(ApplicationProvider.getApplicationContext()))
        val empty = SpannedString("")
        // assertSame shows the exact source object comes back while loading; the 1..4 range is not
        // applied.
        assertSame("xabcx", filter.filter("xabcx", 1, 4, empty, 0, 0))
        assertNotNull(filter.initCallback)

        loading!!.onLoaded(MetadataRepo.create(Typeface.DEFAULT))
        // Once loaded, only the requested range of "xabcx", from 1 up to 4, is returned: "abc".
        assertEquals("abc", filter.filter("xabcx", 1, 4, empty, 0, 0).toString())

        // A loader that fails at once leaves EmojiCompat failed, and the filter again returns its
        // input untouched.
        reset { it.onFailed(null) }
        assertSame("xabcx", filter.filter("xabcx", 1, 4, empty, 0, 0))
    }
}
