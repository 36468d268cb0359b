/*
 * Supplies HomeActivity.MainScreen with a composer plus the screen state and callbacks stored in
 * this object. Each invoke checks the required references, derives three flag words from the
 * stored ones, makes the call and returns Unit. Nothing in the object changes after construction,
 * so repeated invokes pass identical values, and only the composer differs between calls.
 */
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
    public final String activeTalker;
    public final Channel currentChannel;
    public final int currentChannelIndex;
    public final Function0 onNextChannel;
    public final Function0 onPreviousChannel;
    public final Function0 onOpenSettings;
    public final Function0 onLogout;
    public final List onlineUsers;
    public final boolean isConnected;
    /**
     * This is stored as HomeEventHandler but cast to Function1 when passed on. The object must
     * therefore also implement Function1, or invoke throws ClassCastException.
     */
    public final HomeEventHandler onChannelSelected;
    public final String activeModeratorId;
    public final String myUserId;
    public final List channelList;
    public final String activeModeratorCallSign;
    public final boolean isTransmitting;
    public final Map unitLocations;
    public final boolean isSharing;
    public final MyLocation myLocation;
    public final String currentFullName;
    public final String selectedProvince;
    public final int provinceIndex;
    public final String selectedCity;
    public final int cityIndex;
    public final String profilePhotoUrl;
    public final List provinces;
    public final List cities;
    public final RadioService radioService;
    /**
     * This has the same rule as the channel handler: the Function1 cast in invoke fails if the
     * handler does not implement Function1.
     */
    public final HomeEventHandler onProvinceSelected;
    /**
     * This is the first of three flag words given at construction. invoke passes each word through
     * updateChangedFlags, and this word also gets its lowest bit set first.
     */
    public final int flagsPrimary;
    public final int flagsSecondary;
    public final int flagsTertiary;

    /**
     * The constructor stores each argument by reference, with no null checks and no copying of the
     * lists or map. A null required value therefore fails only when invoke runs, not here. Later
     * changes to a passed list or map are seen by later invokes.
     */
    public HomeActivityCall(HomeActivity activity, String myCallSign, String activeTalker, Channel currentChannel, int currentChannelIndex, Function0 onNextChannel, Function0 onPreviousChannel, Function0 onOpenSettings, Function0 onLogout, List onlineUsers, boolean isConnected, HomeEventHandler onChannelSelected, String activeModeratorId, String myUserId, List channelList, String activeModeratorCallSign, boolean isTransmitting, Map unitLocations, boolean isSharing, MyLocation myLocation, String currentFullName, String selectedProvince, int provinceIndex, String selectedCity, int cityIndex, String profilePhotoUrl, List provinces, List cities, RadioService radioService, HomeEventHandler onProvinceSelected, int flagsPrimary, int flagsSecondary, int flagsTertiary) {
        this.activity = activity;
        this.myCallSign = myCallSign;
        this.activeTalker = activeTalker;
        this.currentChannel = currentChannel;
        this.currentChannelIndex = currentChannelIndex;
        this.onNextChannel = onNextChannel;
        this.onPreviousChannel = onPreviousChannel;
        this.onOpenSettings = onOpenSettings;
        this.onLogout = onLogout;
        this.onlineUsers = onlineUsers;
        this.isConnected = isConnected;
        this.onChannelSelected = onChannelSelected;
        this.activeModeratorId = activeModeratorId;
        this.myUserId = myUserId;
        this.channelList = channelList;
        this.activeModeratorCallSign = activeModeratorCallSign;
        this.isTransmitting = isTransmitting;
        this.unitLocations = unitLocations;
        this.isSharing = isSharing;
        this.myLocation = myLocation;
        this.currentFullName = currentFullName;
        this.selectedProvince = selectedProvince;
        this.selectedCity = selectedCity;
        this.cityIndex = cityIndex;
        this.profilePhotoUrl = profilePhotoUrl;
        this.provinceIndex = provinceIndex;
        this.provinces = provinces;
        this.cities = cities;
        this.radioService = radioService;
        this.onProvinceSelected = onProvinceSelected;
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
        HomeActivity homeActivity = this.activity;
        // Only the values checked here must be non-null: the receiver, the call signs, the IDs,
        // the name, the lists and the map. The talker, channel, actions, handlers, location, province,
        // city and profile photo and the service may be null and are passed on unchanged.
        Intrinsics.checkNotNullParameter(homeActivity, "$tmp0_rcvr");
        String myCallSign = this.myCallSign;
        Intrinsics.checkNotNullParameter(myCallSign, "$myCallSign");
        Intrinsics.checkNotNullParameter(this.onlineUsers, "$onlineUsers");
        Intrinsics.checkNotNullParameter(this.activeModeratorId, "$activeModeratorId");
        String myUserId = this.myUserId;
        Intrinsics.checkNotNullParameter(myUserId, "$myUserId");
        List channelList = this.channelList;
        Intrinsics.checkNotNullParameter(channelList, "$channelList");
        String activeModeratorCallSign = this.activeModeratorCallSign;
        Intrinsics.checkNotNullParameter(activeModeratorCallSign, "$activeModeratorCallSign");
        Intrinsics.checkNotNullParameter(this.unitLocations, "$unitLocations");
        String currentFullName = this.currentFullName;
        Intrinsics.checkNotNullParameter(currentFullName, "$currentFullName");
        List provinces = this.provinces;
        Intrinsics.checkNotNullParameter(provinces, "$provinces");
        List cities = this.cities;
        Intrinsics.checkNotNullParameter(cities, "$cities");
        // The OR sets bit 0 of the primary word before conversion. For example, a stored 0 becomes
        // 1 and a stored 6 becomes 7, while a stored 5 stays 5. The secondary and tertiary words
        // skip this step.
        int primaryFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagsPrimary | 1);
        int secondaryFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagsSecondary);
        int tertiaryFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagsTertiary);
        // Argument order must match MainScreen exactly: the composer follows the
        // province handler and the three flag words come last.
        homeActivity.MainScreen(myCallSign, this.activeTalker, this.currentChannel, this.currentChannelIndex, this.onNextChannel, this.onPreviousChannel, this.onOpenSettings, this.onLogout, this.onlineUsers, this.isConnected, (Function1) this.onChannelSelected, this.activeModeratorId, myUserId, channelList, activeModeratorCallSign, this.isTransmitting, this.unitLocations, this.isSharing, this.myLocation, currentFullName, this.selectedProvince, this.provinceIndex, this.selectedCity, this.cityIndex, this.profilePhotoUrl, provinces, cities, this.radioService, (Function1) this.onProvinceSelected, composer, primaryFlags, secondaryFlags, tertiaryFlags);
        // MainScreen's work happens through the composer, so the Function2 result carries no
        // information and is always Unit.
        return Unit.INSTANCE;
    }
}
