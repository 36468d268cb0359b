package unnamed;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A failed request, chosen by kind. Kind 1 is a channel update (ChannelUpdateTask) that did not
 * reach the server or was refused: the user is told so.
 */
public final class ErrorListener implements Function1<Object, Object> {
    public final Context context;
    public final int kind;

    public ErrorListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object error) {
        Toast.makeText(context, "⚠️ Gagal update data", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
