/*
 * Supplies the home destination's content. When invoked with a composer, it calls
 * HomeActivity.HomeScreen with the values captured at construction plus two channel-switch
 * callbacks. Those callbacks call HomeActivity.Companion's next and previous helpers on the
 * captured activity, so switching channels changes none of this object's fields. The view model
 * and the push-to-talk flag are read from the activity on each invocation rather than captured, so
 * they reflect its state at recomposition time.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.calbevia.ngebrik.data.model.Channel;
import com.calbevia.ngebrik.ui.HomeActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * The "home" route's content in the compiled form of a composable destination lambda (scope, back
 * stack entry, composer, changed flags): the radio screen, HomeActivity.HomeScreen, drawn from the
 * values NavHostBuilder captured. Channel switching goes through the activity's own static helpers.
 */
public final class HomeRoute implements Function4<Object, Object, Composer, Integer, Unit> {
    public final HomeActivity activity;
    public final String callSign;
    public final String activeTalker;
    public final Channel channel;
    public final int selectedIndex;
    public final Function0 onOpenSettings;
    public final Function0 onLogout;
    public final List onlineUsers;
    public final boolean isConnected;
    public final Function1 onChannelSelected;
    public final String activeModeratorId;
    public final String myUserId;
    public final List channelList;

    /** The last argument, the province callback, has no place on the radio screen. */
    public HomeRoute(HomeActivity activity, String callSign, String activeTalker, Channel channel, int selectedIndex, Function0 onOpenSettings, Function0 onLogout, List onlineUsers, boolean isConnected, Function1 onChannelSelected, String activeModeratorId, String myUserId, List channelList, Function1 onProvinceSelected) {
        this.activity = activity;
        this.callSign = callSign;
        this.activeTalker = activeTalker;
        this.channel = channel;
        this.selectedIndex = selectedIndex;
        this.onOpenSettings = onOpenSettings;
        this.onLogout = onLogout;
        this.onlineUsers = onlineUsers;
        this.isConnected = isConnected;
        this.onChannelSelected = onChannelSelected;
        this.activeModeratorId = activeModeratorId;
        this.myUserId = myUserId;
        this.channelList = channelList;
    }

    /**
     * Called on each composition of the destination. It does not read scope or entry, and it
     * creates new callback objects every time.
     */
    @Override
    public Unit invoke(Object scope, Object entry, Composer composer, Integer changed) {
        // Copied to a local so the lambdas capture the activity itself rather than this route.
        final HomeActivity activity = this.activity;
        Function0<Unit> next = () -> {
            HomeActivity.Companion.switchToNextChannel(activity);
            return Unit.INSTANCE;
        };
        Function0<Unit> previous = () -> {
            HomeActivity.Companion.switchToPreviousChannel(activity);
            return Unit.INSTANCE;
        };
        // The caller's changed flags are not forwarded; HomeActivity.NO_FLAGS fills both flag
        // arguments, and null fills the slot after the view model.
        activity.HomeScreen(callSign, activeTalker, channel, selectedIndex, next, previous, onOpenSettings, onLogout, onlineUsers, isConnected, onChannelSelected, activeModeratorId, myUserId, channelList, activity.getViewModel(), null, activity.isPttPressed(), composer, HomeActivity.NO_FLAGS, HomeActivity.NO_FLAGS);
        return Unit.INSTANCE;
    }
}
