/*
 * A task continuation that reacts to a result of 402 on Android O or later by connecting to a
 * service with the stored context, intent and flag; any other case returns the incoming task
 * unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;

public final class IntentRedirect implements TaskContinuation {
    public final Context context;
    public final Intent intent;
    public final boolean newTask;

    public IntentRedirect(Context context, Intent intent, boolean newTask) {
        this.context = context;
        this.intent = intent;
        this.newTask = newTask;
    }

    @Override
    public final Object apply(PendingResult task) {
        // The version check runs first, so on older platforms the result is never read; otherwise
        // a non-Integer result throws ClassCastException.
        return (PlatformVersion.isAtLeastO() && ((Integer) task.result()).intValue() == 402) ? ServiceConnector.connect(this.context, this.intent, this.newTask).then(new TaskExecutor(1), new DeferredCallback(10)) : task;
    }
}
