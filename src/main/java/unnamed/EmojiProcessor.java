package unnamed;

import androidx.emoji2.text.EmojiCompat;

/**
 * EmojiCompat as the input filter calls it: the shared instance's load state, text processing and
 * callbacks for the end of loading.
 */
public final class EmojiProcessor {
    private final EmojiCompat compat;

    private EmojiProcessor(EmojiCompat compat) {
        this.compat = compat;
    }

    public static EmojiProcessor get() {
        return new EmojiProcessor(EmojiCompat.get());
    }

    public int getLoadState() {
        return this.compat.getLoadState();
    }

    /** Processes start..end of text, with no limit on the number of emoji. */
    public CharSequence process(int start, int end, int replaceStrategy, CharSequence text) {
        return this.compat.process(text, start, end, Integer.MAX_VALUE, replaceStrategy);
    }

    public void registerInitCallback(InitCallback callback) {
        this.compat.registerInitCallback(callback);
    }
}
