/*
 * Input filter that runs entered text through the emoji processor once emoji support has loaded.
 * While loading is in progress or has not started, text passes through unchanged, and an init
 * callback built from the view and this filter is registered with the processor. The callback is
 * created once and reused on later calls. On failure or any other state, text passes through
 * untouched.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiInputFilter implements InputFilter {

    public InitCallback initCallback;
    public final TextView view;

    public EmojiInputFilter(TextView view) {
        this.view = view;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        TextView textView = this.view;
        // In the layout editor, text is returned without processing.
        if(textView.isInEditMode()) {
            return source;
        } else {
            switch(EmojiRegistry.get().getLoadState()) {
            case EmojiCompat.LOAD_STATE_SUCCEEDED:
                // Skips processing when the view's own current text is set back into an empty
                // field: insertion at 0, an empty destination, and a source identical to the
                // view's text.
                if(dend != 0 || dstart != 0 || dest.length() != 0 || source != textView.getText()) {
                    if(source != null) {
                        // Only the [start, end) slice is processed. The source is kept as is when
                        // it already spans exactly that range.
                        if(start != 0 || end != source.length()) {
                            source = source.subSequence(start, end);
                        }

                        // The processed sequence replaces the source and is what the view
                        // receives.
                        source = EmojiRegistry.get().process(0, source.length(), 0, source);
                    }
                }

                return source;
            case EmojiCompat.LOAD_STATE_FAILED:
            default:
                return source;
            case EmojiCompat.LOAD_STATE_LOADING:
            case EmojiCompat.LOAD_STATE_DEFAULT:
                EmojiRegistry processor = EmojiRegistry.get();
                InitCallback existing = this.initCallback;
                InitCallback callback = existing;
                // Created lazily on the first call and then reused, so repeated calls register the
                // same callback object.
                if(existing == null) {
                    callback = new InitCallback(textView, this);
                    this.initCallback = callback;
                }

                processor.registerInitCallback(callback);
                return source;
            }
        }
    }
}
