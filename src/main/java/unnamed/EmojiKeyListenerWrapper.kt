/*
 * Every KeyListener method except onKeyDown goes to the wrapped listener.
 */
package unnamed

import android.text.Editable
import android.text.method.KeyListener
import android.view.KeyEvent
import android.view.View
import androidx.emoji2.text.EmojiCompat

/**
 * A key listener that deletes a whole emoji on backspace or forward delete, and leaves every
 * other key to the wrapped listener.
 */
class EmojiKeyListenerWrapper(private val listener: KeyListener) : KeyListener by listener {
    override fun onKeyDown(view: View, content: Editable, keyCode: Int, event: KeyEvent): Boolean =
        EmojiCompat.handleOnKeyDown(content, keyCode, event) || listener.onKeyDown(view, content, keyCode, event)
}
