/*
 * Checks how CacheProvider sizes its caches. Selector 0 yields a memory cache whose LRU limit is a
 * fraction of the device memory class, and selector 1 yields one disk cache that every provider
 * returns.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CacheProviderTest {
    @Test
    fun memoryCacheFollowsTheMemoryClassAndTheDiskCacheIsShared() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val manager = app.getSystemService(ActivityManager::class.java)!!
        // Builds a new provider on each call, so the limit is worked out again from the shadow
        // settings in force at that moment.
        fun maxSize() = ((CacheProvider(CacheContext(app), 0).create() as MemoryCache).strongCache as LruStrongCache).maxSize()
        shadowOf(manager).setMemoryClass(100)
        // 0.2 of a 100 MiB memory class: 0.2 × 100 × 1048576 gives 20971520 bytes.
        assertEquals(20971520, maxSize())
        // A low-RAM device lowers the fraction to 0.15, so the same 100 MiB class gives 15728640
        // bytes.
        shadowOf(manager).setIsLowRamDevice(true)
        assertEquals(15728640, maxSize())
        // With the large-heap flag set, the 0.15 fraction is applied to largeMemoryClass instead.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_LARGE_HEAP
        assertEquals((0.15 * manager.largeMemoryClass * 1048576).toInt(), maxSize())

        val disk = CacheProvider(CacheContext(app), 1).create() as ImageDiskCache
        // A second provider returns the very same instance.
        assertSame(disk, CacheProvider(CacheContext(app), 1).create())
        assertEquals(File(app.cacheDir, "image_cache").toPath(), disk.directory)
        // The disk limit is 2% of the cache volume's total space, held between 10 MiB and 250 MiB.
        assertEquals((0.02 * app.cacheDir.totalSpace).toLong().coerceIn(10485760L, 262144000L), disk.maxSize)
    }
}
