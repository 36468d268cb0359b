/*
 * A holder for one context, set once at construction; nothing here chooses which context it gets.
 */
package unnamed;

import android.content.Context;

/**
 * The application context that the image loader's caches are built from.
 */
public final class CacheContext {
    public final Context context;

    public CacheContext(Context context) {
        this.context = context;
    }
}
