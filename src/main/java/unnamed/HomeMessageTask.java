/*
 * Turns one signalling event into a visible effect when run. Depending on kind, it shows a short
 * toast with a fixed prefix, shows a long toast, or passes the text to the radio client's
 * talk-started callback.
 */
package unnamed;

import android.widget.Toast;

import com.calbevia.ngebrik.ui.HomeActivity;

/**
 * Shows a signalling event on the main thread: kind 0 the call sign of the unit that talks, kind 1
 * a server message, kind 2 a talk started by a socket id (the screen shows it and makes its peer).
 */
public final class HomeMessageTask implements Runnable {
    public final HomeActivity activity;
    public final String text;
    public final int kind;

    public HomeMessageTask(HomeActivity activity, String text, int kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Toast.makeText(activity, "\ud83d\udcfb " + text, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
                break;
            // Every kind other than 0 or 1 lands here, not only kind 2.
            default:
                RadioClient client = activity.radioClient;
                // Does nothing, rather than throwing, when the client or its callback is missing.
                if (client != null && client.getOnTalkStarted() != null) {
                    client.getOnTalkStarted().invoke(text);
                }
        }
    }
}
