/*
 * Static helpers only, with a private constructor; remote call failures are logged as warnings
 * with their stack trace.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

/**
 * The log of the ad adapters, under the tag "Ads".
 */
public final class AdLog {
    private AdLog() {
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void logRemoteError(RemoteException e) {
        Log.w("Ads", "Could not call remote method.", e);
    }
}
