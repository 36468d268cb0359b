/*
 * Builds a JSON payload from the values captured at construction, with the keys userId, call_sign
 * and channelId, and sends it as user-online over the owner's socket.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import io.socket.emitter.Emitter;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Socket listener that announces the user to a channel and then schedules ClientRunnable on the
 * main thread.
 */
public final class ChannelOnlineNotifier implements Emitter.Listener {
    public final RadioClient owner;
    public final String userId;
    public final String callSign;
    public final String initialChannelSlug;

    public ChannelOnlineNotifier(RadioClient radioClient, String userId, String callSign, String initialChannelSlug) {
        this.owner = radioClient;
        this.userId = userId;
        this.callSign = callSign;
        this.initialChannelSlug = initialChannelSlug;
    }

    @Override
    public final void call(Object... args) {
        // The event arguments are ignored, so every call sends the same payload and posts a fresh
        // runnable.
        try {
        RadioClient radioClient = this.owner;
        // userId has no null check here; org.json drops a key whose value is null, so a null
        // userId leaves it out of the payload.
        Intrinsics.checkNotNullParameter(radioClient, "this$0");
        Intrinsics.checkNotNullParameter(callSign, "$callSign");
        Intrinsics.checkNotNullParameter(initialChannelSlug, "$initialChannelSlug");
        JSONObject payload = new JSONObject();
        payload.put("userId", userId);
        payload.put("call_sign", callSign);
        payload.put("channelId", initialChannelSlug);
        SignalingSocket socket = radioClient.socket;
        // With no socket nothing is sent, but the main-thread post below still happens.
        if (socket != null) {
            socket.emit("user-online", payload);
        }
        // The runnable runs later on the main thread, after this listener returns.
        new Handler(Looper.getMainLooper()).post(new ClientRunnable(radioClient, 0));
        } catch (Throwable th) { throw rethrow(th); }
    }

    /**
     * Throws t unchanged, checked or not, through an unchecked generic cast; no RuntimeException
     * is ever returned, the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
}
