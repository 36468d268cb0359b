package unnamed;

import android.os.Build;

/**
 * From Android 8.0 a service may be refused a start from the background, which is when an intent
 * has to reach it by binding instead.
 */
public final class PlatformCheck {
    private PlatformCheck() {
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
