package unnamed;

import android.graphics.Bitmap;

/**
 * The bitmap config that images are decoded to unless a request asks for another.
 */
public final class ImageUtils {
    public static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    private ImageUtils() {
    }
}
