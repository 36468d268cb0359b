/*
 * Each call creates its own MediaPlayer, so tones that overlap play at the same time.
 */
package unnamed

import android.content.Context
import android.media.MediaPlayer

/** Plays one short tone (PTT start/stop, channel beep) and frees the player when it ends. */
object SoundPlayer {
    fun play(context: Context, resId: Int) {
        // create() answers null where the device has no audio output; the tone is then skipped.
        val player = MediaPlayer.create(context, resId) ?: return
        // Registered before start, so the player is released even when the tone is very short.
        player.setOnCompletionListener { it.release() }
        player.start()
    }
}
