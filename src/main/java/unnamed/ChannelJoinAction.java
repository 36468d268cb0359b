/*
 * kind is stored but not read, and with no radio client nothing happens. The join carries no
 * password, and refreshPeers follows at once without waiting for the server's answer.
 */
package unnamed;

import com.calbevia.ngebrik.ui.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Joins the given channel once the client is connected (kind 3), then refreshes the peers. */
public final class ChannelJoinAction implements Function0<Object> {
    public final String channelSlug;
    public final int kind;
    public final HomeActivity activity;

    public ChannelJoinAction(String channelSlug, int kind, HomeActivity activity) {
        this.channelSlug = channelSlug;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        RadioClient client = activity.radioClient;
        if (client != null) {
            // The call sign is read when the action runs, not when it is built.
            client.joinChannel(activity.getCallSign(), channelSlug, null);
            client.refreshPeers();
        }
        return Unit.INSTANCE;
    }
}
