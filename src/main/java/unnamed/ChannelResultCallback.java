/*
 * Runs as a no-argument Kotlin function after a refresh, and takes the channel id to select from
 * the RadioService or Channel held in target. The type of owner depends on kind: a HomeActivity
 * for kind 1 and a ChannelViewModel for any other kind, so any other pairing fails with a
 * ClassCastException.
 */
package unnamed;

import com.calbevia.ngebrik.data.model.Channel;
import com.calbevia.ngebrik.service.RadioService;
import com.calbevia.ngebrik.ui.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs after a channel refresh has loaded a non-empty list: kind 1 reselects the channel the
 * service is on (the saved one without a service), kind 2 reselects the given channel (the saved
 * one without a channel).
 */
public final class ChannelResultCallback implements Function0<Object> {
    public final Object owner;
    public final int kind;
    public final Object target;

    public ChannelResultCallback(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            RadioService service = (RadioService) target;
            ((HomeActivity) owner).getViewModel().selectChannel(service != null ? service.getChannelId() : null);
        } else {
            Channel channel = (Channel) target;
            ((ChannelViewModel) owner).selectChannel(channel != null ? channel.id : null);
        }
        // Returns Unit because a Function0 must return a value.
        return Unit.INSTANCE;
    }
}
