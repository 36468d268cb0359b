package unnamed;

import android.content.Context;

import com.calbevia.ngebrik.data.model.Channel;
import com.calbevia.ngebrik.service.RadioService;
import com.calbevia.ngebrik.ui.HomeActivity;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavGraphBuilderKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the navigation graph. On invoke it registers the home, radar, channel and settings
 * destinations. Each destination's content is built from values fixed at construction.
 */
public final class NavHostBuilder implements Function1<Object, Object> {
    public final HomeActivity activity;
    public final HomeActivity activityRef;
    public final String activeModeratorId;
    public final String callSign;
    public final Channel channel;
    public final List channelList;
    public final List cities;
    public final String cityCode;
    public final int cityIndex;
    public final Context context;
    public final String currentFullName;
    public final NavHostController navController;
    public final boolean isModerator;
    public final boolean isMapVisible;
    public final String extraInfo;
    public final Function1 locationState;
    public final Function1 mapState;
    public final MyLocation mapHandler;
    public final String myUserId;
    public final List onlineUsers;
    public final Function0 primaryState;
    public final List provinces;
    public final String provinceCode;
    public final RadioService radioService;
    public final int selectedIndex;
    public final Function0 secondaryState;
    public final int tabIndex;
    public final Map unitLocations;
    public final String userName;

    /**
     * Arguments are positional, and many share a type: several Strings and Lists, and two
     * HomeActivity references. Swapped arguments still compile and silently feed the wrong route,
     * so keep call sites in this order.
     */
    public NavHostBuilder(int selectedIndex, int tabIndex, int cityIndex, MyLocation mapHandler, Function1 locationState, Function1 mapState, Function0 primaryState, Function0 secondaryState, NavHostController navController, Context context, Channel channel, RadioService radioService, HomeActivity activity, HomeActivity activityRef, String callSign, String userName, String activeModeratorId, String myUserId, String currentFullName, String extraInfo, String provinceCode, String cityCode, List onlineUsers, List channelList, List provinces, List cities, Map unitLocations, boolean isModerator, boolean isMapVisible) {
        this.activity = activity;
        this.callSign = callSign;
        this.userName = userName;
        this.channel = channel;
        this.selectedIndex = selectedIndex;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.onlineUsers = onlineUsers;
        this.isModerator = isModerator;
        this.locationState = locationState;
        this.activeModeratorId = activeModeratorId;
        this.myUserId = myUserId;
        this.channelList = channelList;
        this.mapState = mapState;
        this.unitLocations = unitLocations;
        this.isMapVisible = isMapVisible;
        this.mapHandler = mapHandler;
        this.activityRef = activityRef;
        this.context = context;
        this.radioService = radioService;
        this.navController = navController;
        this.currentFullName = currentFullName;
        this.extraInfo = extraInfo;
        this.tabIndex = tabIndex;
        this.provinceCode = provinceCode;
        this.cityIndex = cityIndex;
        this.cityCode = cityCode;
        this.provinces = provinces;
        this.cities = cities;
    }

    /**
     * The argument must be a NavGraphBuilder. The return value carries no data, because each call's
     * only effect is registering the four destinations.
     */
    @Override
    public final Object invoke(Object obj) {
        NavGraphBuilder graph = (NavGraphBuilder) obj;
        // Fields are final, so the routes built below capture the values given at construction.
        // They do not capture later state.
        final HomeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        final String callSign = this.callSign;
        Intrinsics.checkNotNullParameter(callSign, "$myCallSign");
        final Function0 primaryState = this.primaryState;
        final Function0 secondaryState = this.secondaryState;
        final List onlineUsers = this.onlineUsers;
        Intrinsics.checkNotNullParameter(onlineUsers, "$onlineUsers");
        final Function1 locationState = this.locationState;
        final String activeModeratorId = this.activeModeratorId;
        Intrinsics.checkNotNullParameter(activeModeratorId, "$activeModeratorId");
        final String myUserId = this.myUserId;
        Intrinsics.checkNotNullParameter(myUserId, "$myUserId");
        final List channelList = this.channelList;
        Intrinsics.checkNotNullParameter(channelList, "$channelList");
        final Function1 mapState = this.mapState;
        final Map unitLocations = this.unitLocations;
        Intrinsics.checkNotNullParameter(unitLocations, "$unitLocations");
        final Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        final NavHostController navController = this.navController;
        Intrinsics.checkNotNullParameter(navController, "$navController");
        final String currentFullName = this.currentFullName;
        Intrinsics.checkNotNullParameter(currentFullName, "$currentFullName");
        final String provinceCode = this.provinceCode;
        final String cityCode = this.cityCode;
        final List provinces = this.provinces;
        Intrinsics.checkNotNullParameter(provinces, "$provinces");
        final List cities = this.cities;
        Intrinsics.checkNotNullParameter(cities, "$cities");
        Intrinsics.checkNotNullParameter(graph, "$this$NavHost");
        final int selectedIndex = this.selectedIndex;
        final boolean isModerator = this.isModerator;
        final String userName = this.userName;
        final Channel channel = this.channel;
        // Home takes the widest state: identity, selected channel index, online users, moderator
        // flags, the channel list and both observable states.
        NavGraphBuilderKt.composable(graph, "home", Collections.emptyList(), Collections.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(1288226828, true, new HomeRoute(activity, callSign, userName, channel, selectedIndex, primaryState, secondaryState, onlineUsers, isModerator, locationState, activeModeratorId, myUserId, channelList, mapState)));
        final boolean isMapVisible = this.isMapVisible;
        final MyLocation mapHandler = this.mapHandler;
        final HomeActivity activityRef = this.activityRef;
        // Radar receives activityRef rather than activity, together with unit locations, map
        // visibility and its handler.
        NavGraphBuilderKt.composable(graph, "radar", Collections.emptyList(), Collections.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(-662240011, true, new RadarRoute(unitLocations, isMapVisible, mapHandler, activityRef)));
        final RadioService radioService = this.radioService;
        // Channel is the only route here given the radio service and the route controller.
        NavGraphBuilderKt.composable(graph, "channel", Collections.emptyList(), Collections.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(-1067527788, true, new ChannelRoute(activity, context, callSign, radioService, navController)));
        final int tabIndex = this.tabIndex;
        final int cityIndex = this.cityIndex;
        final String extraInfo = this.extraInfo;
        // Settings receives the province and city selection along with both HomeActivity
        // references. Each route gets callSign, so a change to it reaches home, channel and
        // settings alike.
        NavGraphBuilderKt.composable(graph, "settings", Collections.emptyList(), Collections.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(-1472815565, true, new SettingsRoute(currentFullName, callSign, extraInfo, tabIndex, provinceCode, cityIndex, cityCode, provinces, cities, activity, context, activityRef)));
        return Unit.INSTANCE;
    }
}
