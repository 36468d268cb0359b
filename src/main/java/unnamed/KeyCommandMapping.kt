/*
 * One call that turns a KeyEvent into an int command.
 */
package unnamed

import android.view.KeyEvent

/**
 * Maps a hardware key event to a text editing command number; 0 means no command.
 */
interface KeyCommandMapping {
    fun map(event: KeyEvent): Int
}
