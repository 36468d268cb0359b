/*
 * Making the helper builds an EmojiWatcher and adds it to the editor at once, so typing is
 * processed from then on.
 */
package unnamed

import android.text.TextWatcher
import android.widget.EditText

/**
 * Adds emoji processing to an editor: its text watcher processes the text as it is typed.
 */
class EmojiEditHelper(editText: EditText) {
    @JvmField
    val textWatcher: TextWatcher = EmojiWatcher(editText)

    init {
        editText.addTextChangedListener(textWatcher)
    }
}
