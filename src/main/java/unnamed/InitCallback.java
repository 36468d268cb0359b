/*
 * Links EmojiCompat's initialization event back to one text view and its filter. Text typed before
 * emoji data was ready is re-run through emoji processing once the data arrives.
 */
package unnamed;

import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * Waits for emoji loading to end for an EmojiInputFilter, then processes the text that its view
 * took while loading, if the filter is still on the view. The view is held weakly, since
 * EmojiCompat keeps the callback.
 */
public final class InitCallback extends EmojiCompat.InitCallback {
    private final WeakReference<TextView> view;
    public final EmojiInputFilter filter;

    public InitCallback(TextView view, EmojiInputFilter filter) {
        this.view = new WeakReference<>(view);
        this.filter = filter;
    }

    @Override
    public void onInitialized() {
        // Null once the view has been garbage collected, and then nothing is done.
        TextView textView = this.view.get();
        // If the filter has since been removed from or replaced on the view, its text is left
        // untouched.
        if (textView != null && Arrays.asList(textView.getFilters()).contains(this.filter)) {
            CharSequence text = textView.getText();
            // The whole text, from 0 to its length, goes through EmojiRegistry and the result is
            // set back on the view.
            textView.setText(EmojiRegistry.get().process(0, text.length(), 0, text));
        }
    }
}
