package unnamed;

import android.content.Context;

/**
 * The application context that the image loader's caches are built from.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
