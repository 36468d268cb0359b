package unnamed;

import com.calbevia.ngebrik.data.model.Channel;
import com.calbevia.ngebrik.service.RadioService;
import com.calbevia.ngebrik.ui.HomeActivity;

import java.util.List;
import java.util.Map;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds every argument of one MainScreen call so invoke can replay it with the same
 * values. The fields are final, so each replay sees what was captured at construction.
 */
public final class HomeActivityCall implements Function2<Object, Object, Object> {
    public final HomeActivity activity;
    public final String myCallSign;
    public final String title;
    public final Channel channel;
    public final int channelType;
    public final Function0 onSuccess;
    public final Function0 onFailure;
    public final Function0 onRetry;
    public final Function0 onCancel;
    public final List onlineUsers;
    public final boolean muted;
    public final HomeEventHandler moderatorState;
    public final String activeModeratorId;
    public final String myUserId;
    public final List channelList;
    public final String activeModeratorCallSign;
    public final boolean enabled;
    public final Map unitLocations;
    public final boolean fullscreen;
    public final MyLocation state;
    public final String currentFullName;
    public final String avatarUrl;
    public final int position;
    public final String extraText;
    public final int level;
    public final String secondaryText;
    public final List provinces;
    public final List cities;
    public final RadioService radioService;
    public final HomeEventHandler secondaryModerator;
    public final int flagsPrimary;
    public final int flagsSecondary;
    public final int flagsTertiary;

    /**
     * Stores the arguments without checking them. A null in a required one surfaces only when
     * invoke runs.
     */
    public HomeActivityCall(HomeActivity activity, String myCallSign, String title, Channel channel, int channelType, Function0 onSuccess, Function0 onFailure, Function0 onRetry, Function0 onCancel, List onlineUsers, boolean muted, HomeEventHandler moderatorState, String activeModeratorId, String myUserId, List channelList, String activeModeratorCallSign, boolean enabled, Map unitLocations, boolean fullscreen, MyLocation state, String currentFullName, String avatarUrl, int position, String extraText, int level, String secondaryText, List provinces, List cities, RadioService radioService, HomeEventHandler secondaryModerator, int flagsPrimary, int flagsSecondary, int flagsTertiary) {
        this.activity = activity;
        this.myCallSign = myCallSign;
        this.title = title;
        this.channel = channel;
        this.channelType = channelType;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onRetry = onRetry;
        this.onCancel = onCancel;
        this.onlineUsers = onlineUsers;
        this.muted = muted;
        this.moderatorState = moderatorState;
        this.activeModeratorId = activeModeratorId;
        this.myUserId = myUserId;
        this.channelList = channelList;
        this.activeModeratorCallSign = activeModeratorCallSign;
        this.enabled = enabled;
        this.unitLocations = unitLocations;
        this.fullscreen = fullscreen;
        this.state = state;
        this.currentFullName = currentFullName;
        this.avatarUrl = avatarUrl;
        this.extraText = extraText;
        this.level = level;
        this.secondaryText = secondaryText;
        this.position = position;
        this.provinces = provinces;
        this.cities = cities;
        this.radioService = radioService;
        this.secondaryModerator = secondaryModerator;
        this.flagsPrimary = flagsPrimary;
        this.flagsSecondary = flagsSecondary;
        this.flagsTertiary = flagsTertiary;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // The composer argument must be a Composer and changed must be an Integer, or these
        // casts throw.
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        int stateFlags = HomeActivity.NO_FLAGS;
        HomeActivity homeActivity = this.activity;
        // Only the values checked here must be non-null: the receiver, the call signs, the IDs,
        // the name, the lists and the map. The title, channel, actions, handlers, state, avatar,
        // extra and secondary text and the service may be null and are passed on unchanged.
        Intrinsics.checkNotNullParameter(homeActivity, "$tmp0_rcvr");
        String callSign = this.myCallSign;
        Intrinsics.checkNotNullParameter(callSign, "$myCallSign");
        Function0 successAction = this.onSuccess;
        Function0 failureAction = this.onFailure;
        Function0 retryAction = this.onRetry;
        Function0 cancelAction = this.onCancel;
        Intrinsics.checkNotNullParameter(this.onlineUsers, "$onlineUsers");
        HomeEventHandler moderatorHandler = this.moderatorState;
        Intrinsics.checkNotNullParameter(this.activeModeratorId, "$activeModeratorId");
        String userId = this.myUserId;
        Intrinsics.checkNotNullParameter(userId, "$myUserId");
        List channels = this.channelList;
        Intrinsics.checkNotNullParameter(channels, "$channelList");
        String moderatorCallSign = this.activeModeratorCallSign;
        Intrinsics.checkNotNullParameter(moderatorCallSign, "$activeModeratorCallSign");
        Intrinsics.checkNotNullParameter(this.unitLocations, "$unitLocations");
        String fullName = this.currentFullName;
        Intrinsics.checkNotNullParameter(fullName, "$currentFullName");
        String extra = this.extraText;
        String secondary = this.secondaryText;
        List provinceList = this.provinces;
        Intrinsics.checkNotNullParameter(provinceList, "$provinces");
        List cityList = this.cities;
        Intrinsics.checkNotNullParameter(cityList, "$cities");
        HomeEventHandler secondaryHandler = this.secondaryModerator;
        // Bit 0 of the primary flags is always set before the update; the other two flag words go
        // in as they are.
        int primaryFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagsPrimary | 1);
        int secondaryFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagsSecondary);
        int tertiaryFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagsTertiary);
        RadioService service = this.radioService;
        // Argument order must match MainScreen exactly: the composer follows the
        // secondary handler and the three flag words come last.
        homeActivity.MainScreen(callSign, this.title, this.channel, this.channelType, successAction, failureAction, retryAction, cancelAction, this.onlineUsers, this.muted, (Function1) moderatorHandler, this.activeModeratorId, userId, channels, moderatorCallSign, this.enabled, this.unitLocations, this.fullscreen, this.state, fullName, this.avatarUrl, this.position, extra, this.level, secondary, provinceList, cityList, service, (Function1) secondaryHandler, composer, primaryFlags, secondaryFlags, tertiaryFlags);
        // Always returns the shared unit value, whatever the render did.
        return Unit.INSTANCE;
    }
}
