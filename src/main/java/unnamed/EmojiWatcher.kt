/*
 * Added to an editor as a TextWatcher, it processes only the newly typed span once emoji data has
 * loaded. While the data is loading or not yet configured, it registers one reused callback with
 * EmojiRegistry, and that callback later processes the whole text through processOnEnable.
 */
package unnamed

import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.widget.EditText
import androidx.emoji2.text.EmojiCompat

/**
 * Processes the text typed into an editor for emoji while enabled. Before the emoji data has
 * loaded, it waits in the registry with initCallback and processes the whole text once loaded.
 */
class EmojiWatcher(@JvmField val editText: EditText) : TextWatcher {
    @JvmField
    var enabled = true

    @JvmField
    var initCallback: EmojiCompat.InitCallback? = null

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Skips deletions, where before is greater than count, editors in edit mode, and text that
        // cannot hold spans, since EmojiCompat marks emoji with spans.
        if (!enabled || editText.isInEditMode || before > count || s !is Spannable) {
            return
        }
        when (EmojiRegistry.get().getLoadState()) {
            // Processes only from start to start + count; for example, pasting 3 characters at
            // position 5 processes 5 to 8.
            EmojiCompat.LOAD_STATE_SUCCEEDED -> EmojiCompat.get().process(s, start, start + count)
            EmojiCompat.LOAD_STATE_LOADING, EmojiCompat.LOAD_STATE_DEFAULT -> {
                // The callback is made once and kept, so every edit made before the load reuses
                // it. A failed load matches no branch, so the text stays as typed.
                val callback = initCallback ?: object : EmojiCompat.InitCallback() {
                    override fun onInitialized() = processOnEnable(editText, EmojiCompat.LOAD_STATE_SUCCEEDED)
                }
                initCallback = callback
                EmojiRegistry.get().registerInitCallback(callback)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {
    }

    companion object {
        /** Processes the editor's whole text, keeping its selection, once the emoji data has loaded. */
        @JvmStatic
        fun processOnEnable(editText: EditText?, loadState: Int) {
            if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED && editText != null && editText.isAttachedToWindow) {
                val text = editText.editableText
                // The selection is read before processing and set again after it; a value of -1
                // means there is no selection, and then it is left alone.
                val start = Selection.getSelectionStart(text)
                val end = Selection.getSelectionEnd(text)
                EmojiCompat.get().process(text)
                if (start >= 0 && end >= 0) {
                    Selection.setSelection(text, start, end)
                }
            }
        }
    }
}
