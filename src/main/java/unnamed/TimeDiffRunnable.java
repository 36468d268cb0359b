/*
 * run uses kind to decide how to cast owner: kind 0 sets the activity's elapsed time state, and
 * any other kind stores the clock offset on the radio client.
 */
package unnamed;

import com.calbevia.ngebrik.ui.HomeActivity;

/**
 * Hands a time value over on the main thread: kind 0 the elapsed talk time to the screen, kind 1
 * the device-minus-server clock difference to the client.
 */
public final class TimeDiffRunnable implements Runnable {
    public final int kind;
    public final long value;
    public final Object owner;

    public TimeDiffRunnable(int kind, long value, Object owner) {
        this.kind = kind;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public void run() {
        // The owner must match the kind, or the cast throws ClassCastException.
        if (kind == 0) {
            ((HomeActivity) owner).getElapsedTime().setValue(value);
        } else {
            ((RadioClient) owner).clockOffset = value;
        }
    }
}
