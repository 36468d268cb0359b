/*
 * connect returns a PendingResult at once and binds asynchronously. The connection callback
 * unbinds and completes the result with the binder, and a refused bind completes it with null
 * straight away.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Hands an intent to the app's own service by binding with it, for when the service may not be
 * started from the background. The result completes with the service's binder once it is bound, or
 * with null when the bind is refused; the connection is then released.
 */
public final class ServiceConnector {
    private ServiceConnector() {
    }

    public static PendingResult connect(Context context, Intent intent, boolean newTask) {
        PendingResult result = new PendingResult();
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Unbinding first releases the connection as soon as the binder has arrived, so a
                // later disconnect needs no handling and onServiceDisconnected does nothing.
                context.unbindService(this);
                result.complete(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // The service sees the intent in its onBind; newTask changes nothing for a bound service.
        Intent bound = new Intent(intent).setPackage(context.getPackageName());
        // setPackage limits the bind to this app's own package, and BIND_AUTO_CREATE creates the
        // service when it is not running. A false return means no callback will come, so the
        // result is completed here.
        if (!context.bindService(bound, connection, Context.BIND_AUTO_CREATE)) {
            result.complete(null);
        }
        return result;
    }
}
