/*
 * A single shared instance, reached through get(), keeps EmojiCompat init callbacks in an
 * insertion-ordered set guarded by a read-write lock. Once EmojiCompat is configured, the registry
 * registers itself with it. On init, the registry empties the set under the lock and calls each
 * callback outside it.
 */
package unnamed

import androidx.emoji2.text.EmojiCompat
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * The emoji state that the editor helpers and the input filter share. androidx.emoji2's EmojiCompat loads and
 * processes; this keeps the editors' callbacks waiting for the load, under initLock, and calls
 * them when EmojiCompat reports it.
 */
class EmojiRegistry private constructor() : EmojiCompat.InitCallback() {
    @JvmField
    val initLock = ReentrantReadWriteLock()

    @JvmField
    val initCallbacks: MutableSet<EmojiCompat.InitCallback> = LinkedHashSet()

    fun getLoadState(): Int =
        if (EmojiCompat.isConfigured()) EmojiCompat.get().loadState else EmojiCompat.LOAD_STATE_DEFAULT

    fun registerInitCallback(callback: EmojiCompat.InitCallback) {
        initLock.writeLock().lock()
        try {
            initCallbacks.add(callback)
        } finally {
            initLock.writeLock().unlock()
        }
        // While EmojiCompat is unconfigured, the callback only waits in the set.
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().registerInitCallback(this)
        }
    }

    /** Processes start..end of text, with no limit on the number of emoji. */
    fun process(start: Int, end: Int, replaceStrategy: Int, text: CharSequence): CharSequence =
        EmojiCompat.get().process(text, start, end, Int.MAX_VALUE, replaceStrategy)!!

    override fun onInitialized() {
        initLock.writeLock().lock()
        // Copying the set and then clearing it under the lock makes each callback run once, and
        // the calls come after unlock, so the lock is not held while they run.
        val waiting = try {
            initCallbacks.toList().also { initCallbacks.clear() }
        } finally {
            initLock.writeLock().unlock()
        }
        waiting.forEach { it.onInitialized() }
    }

    companion object {
        private val registry = EmojiRegistry()

        @JvmStatic
        fun get(): EmojiRegistry = registry
    }
}
