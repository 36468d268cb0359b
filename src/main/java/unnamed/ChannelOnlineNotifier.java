package unnamed;

import android.os.Handler;
import android.os.Looper;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Socket listener that announces the user to a channel and then schedules ClientRunnable on the
 * main thread.
 */
public final class ChannelOnlineNotifier implements SocketEventListener {
    public final RadioClient owner;
    public final String userId;
    public final String callSign;
    public final String initialChannelSlug;

    public ChannelOnlineNotifier(RadioClient radioClient, String str, String str2, String str3) {
        this.owner = radioClient;
        this.userId = str;
        this.callSign = str2;
        this.initialChannelSlug = str3;
    }

    @Override
    public final void invoke(Object[] objArr) {
        try {
        RadioClient radioClient = this.owner;
        Intrinsics.checkNotNullParameter(radioClient, "this$0");
        String str = this.userId;
        String str2 = this.callSign;
        Intrinsics.checkNotNullParameter(str2, "$callSign");
        String str3 = this.initialChannelSlug;
        Intrinsics.checkNotNullParameter(str3, "$initialChannelSlug");
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("userId", str);
        jSONObject.put("call_sign", str2);
        jSONObject.put("channelId", str3);
        LocalUser localUser = radioClient.socket;
        // With no socket, nothing is emitted, but the task is still posted.
        if (localUser != null) {
            localUser.emit("user-online", jSONObject);
        }
        new Handler(Looper.getMainLooper()).post(new ClientRunnable(radioClient, 0));
        } catch (Throwable th) { throw rethrow(th); }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
}
