/*
 * Serves as an error callback: it logs the kind number and the error's string form, then returns
 * Unit.
 */
package unnamed;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Logs a failed request; kind tells which one (6 regions, 7 profile, 8 profile with channels). */
public final class ResponseHandler implements Function1<Object, Object> {
    public final int kind;

    public ResponseHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object error) {
        // The error is concatenated, so a null error is logged as null.
        Log.e("NGEBRIK", "Permintaan " + kind + " gagal: " + error);
        return Unit.INSTANCE;
    }
}
