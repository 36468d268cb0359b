/*
 * Static helper that sets a view's importance for content capture.
 */
package unnamed;

import android.view.View;

public abstract class ViewCompatHelper {
    public static void setContentCaptureImportance(View view, int mode) {
        view.setImportantForContentCapture(mode);
    }
}
