/*
 * Registers four navigation destinations on a navigation graph builder: home, radar, channel and
 * settings. The constructor only stores the screen state and callbacks it is given. invoke, called
 * with the NavGraphBuilder, checks twelve of the stored reference fields and the builder itself
 * for null, then builds one composable lambda per route. Each route object receives only a subset
 * of the stored values, so giving a screen new data means changing both the constructor arguments
 * and that route's construction.
 */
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
 * Called once per graph build; each call registers the same four routes again on the builder it
 * receives.
 */
public final class NavHostBuilder implements Function1<Object, Object> {
    public final HomeActivity activity;
    /**
     * A second HomeActivity reference; radar gets only this one, home and channel get only
     * activity, and settings gets both.
     */
    public final HomeActivity activityRef;
    public final String activeModeratorId;
    public final String callSign;
    public final Channel channel;
    public final List channelList;
    public final List cities;
    public final String city;
    /**
     * Passed to the settings route next to cities; nothing here checks it against the list size.
     */
    public final int cityIndex;
    public final Context context;
    public final String currentFullName;
    public final NavHostController navController;
    public final boolean isConnected;
    public final boolean isSharing;
    public final String photoUrl;
    /**
     * Passed only to the home route, like onProvinceSelected, onOpenSettings and onLogout.
     */
    public final Function1 onChannelSelected;
    public final Function1 onProvinceSelected;
    public final MyLocation myLocation;
    public final String myUserId;
    public final List onlineUsers;
    public final Function0 onOpenSettings;
    public final List provinces;
    public final String province;
    public final RadioService radioService;
    /**
     * Passed to the home route along with channelList; nothing here checks it against the list
     * size.
     */
    public final int selectedIndex;
    public final Function0 onLogout;
    /**
     * Passed to the settings route next to provinces; nothing here checks it against the list
     * size.
     */
    public final int provinceIndex;
    public final Map unitLocations;
    public final String activeTalker;

    /**
     * Values are stored as given with no null checks, so a null surfaces only when invoke runs.
     */
    public NavHostBuilder(int selectedIndex, int provinceIndex, int cityIndex, MyLocation myLocation, Function1 onChannelSelected, Function1 onProvinceSelected, Function0 onOpenSettings, Function0 onLogout, NavHostController navController, Context context, Channel channel, RadioService radioService, HomeActivity activity, HomeActivity activityRef, String callSign, String activeTalker, String activeModeratorId, String myUserId, String currentFullName, String photoUrl, String province, String city, List onlineUsers, List channelList, List provinces, List cities, Map unitLocations, boolean isConnected, boolean isSharing) {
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
        this.onProvinceSelected = onProvinceSelected;
        this.unitLocations = unitLocations;
        this.isSharing = isSharing;
        this.myLocation = myLocation;
        this.activityRef = activityRef;
        this.context = context;
        this.radioService = radioService;
        this.navController = navController;
        this.currentFullName = currentFullName;
        this.photoUrl = photoUrl;
        this.provinceIndex = provinceIndex;
        this.province = province;
        this.cityIndex = cityIndex;
        this.city = city;
        this.provinces = provinces;
        this.cities = cities;
    }

    /**
     * The argument must be a NavGraphBuilder. The return value carries no data, because each call's
     * only effect is registering the four destinations.
     */
    @Override
    public final Object invoke(Object graphBuilder) {
        // Throws ClassCastException if the argument is any other type.
        NavGraphBuilder graph = (NavGraphBuilder) graphBuilder;
        final HomeActivity activity = this.activity;
        // Each check throws on null, so one null among these fields stops invoke before any route
        // is registered. activeTalker, channel, the four callbacks, myLocation, activityRef,
        // radioService, photoUrl, province and city are not checked.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        final String callSign = this.callSign;
        Intrinsics.checkNotNullParameter(callSign, "$myCallSign");
        final List onlineUsers = this.onlineUsers;
        Intrinsics.checkNotNullParameter(onlineUsers, "$onlineUsers");
        final String activeModeratorId = this.activeModeratorId;
        Intrinsics.checkNotNullParameter(activeModeratorId, "$activeModeratorId");
        final String myUserId = this.myUserId;
        Intrinsics.checkNotNullParameter(myUserId, "$myUserId");
        final List channelList = this.channelList;
        Intrinsics.checkNotNullParameter(channelList, "$channelList");
        final Map unitLocations = this.unitLocations;
        Intrinsics.checkNotNullParameter(unitLocations, "$unitLocations");
        final Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        final NavHostController navController = this.navController;
        Intrinsics.checkNotNullParameter(navController, "$navController");
        final String currentFullName = this.currentFullName;
        Intrinsics.checkNotNullParameter(currentFullName, "$currentFullName");
        final List provinces = this.provinces;
        Intrinsics.checkNotNullParameter(provinces, "$provinces");
        final List cities = this.cities;
        Intrinsics.checkNotNullParameter(cities, "$cities");
        // The graph builder is checked last, after every captured field.
        Intrinsics.checkNotNullParameter(graph, "$this$NavHost");
        // Home takes the widest state: identity, selected channel index, online users, connection
        // flag, the channel list and its four callbacks.
        NavGraphBuilderKt.composable(graph, "home", Collections.emptyList(), Collections.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(1288226828, true, new HomeRoute(activity, callSign, this.activeTalker, this.channel, this.selectedIndex, this.onOpenSettings, this.onLogout, onlineUsers, this.isConnected, this.onChannelSelected, activeModeratorId, myUserId, channelList, this.onProvinceSelected)));
        // Radar receives activityRef rather than activity, together with unit locations, the
        // sharing flag and myLocation.
        NavGraphBuilderKt.composable(graph, "radar", Collections.emptyList(), Collections.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(-662240011, true, new RadarRoute(unitLocations, this.isSharing, this.myLocation, this.activityRef)));
        // Like the other routes, this one passes empty argument and deep-link lists and null
        // transition parameters. Each route's lambda has its own integer key, and true marks it as
        // tracked. Only this route receives radioService and navController.
        NavGraphBuilderKt.composable(graph, "channel", Collections.emptyList(), Collections.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(-1067527788, true, new ChannelRoute(activity, context, callSign, this.radioService, navController)));
        // Settings receives the province and city names with their indexes and lists, plus context
        // and both activity references.
        NavGraphBuilderKt.composable(graph, "settings", Collections.emptyList(), Collections.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(-1472815565, true, new SettingsRoute(currentFullName, callSign, this.photoUrl, this.provinceIndex, this.province, this.cityIndex, this.city, provinces, cities, activity, context, this.activityRef)));
        return Unit.INSTANCE;
    }
}
