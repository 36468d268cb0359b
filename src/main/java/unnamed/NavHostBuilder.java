package unnamed;

import android.content.Context;

import com.calbevia.ngebrik.data.model.Channel;
import com.calbevia.ngebrik.service.RadioService;
import com.calbevia.ngebrik.ui.HomeActivity;

import java.util.List;
import java.util.Map;

/**
 * Builds the navigation graph. On invoke it registers the home, radar, channel and settings
 * destinations. Each destination's content is built from values fixed at construction.
 */
public final class NavHostBuilder implements ChannelListener {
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
    public final RouteController navController;
    public final boolean isModerator;
    public final boolean isMapVisible;
    public final String extraInfo;
    public final HomeEventHandler locationState;
    public final HomeEventHandler mapState;
    public final MapHandler mapHandler;
    public final String myUserId;
    public final List onlineUsers;
    public final ObservableState primaryState;
    public final List provinces;
    public final String provinceCode;
    public final RadioService radioService;
    public final int selectedIndex;
    public final ObservableState secondaryState;
    public final int tabIndex;
    public final Map unitLocations;
    public final String userName;

    /**
     * Arguments are positional, and many share a type: several Strings and Lists, and two
     * HomeActivity references. Swapped arguments still compile and silently feed the wrong route,
     * so keep call sites in this order.
     */
    public NavHostBuilder(int selectedIndex, int tabIndex, int cityIndex, MapHandler mapHandler, HomeEventHandler locationState, HomeEventHandler mapState, ObservableState primaryState, ObservableState secondaryState, RouteController navController, Context context, Channel channel, RadioService radioService, HomeActivity activity, HomeActivity activityRef, String callSign, String userName, String activeModeratorId, String myUserId, String currentFullName, String extraInfo, String provinceCode, String cityCode, List onlineUsers, List channelList, List provinces, List cities, Map unitLocations, boolean isModerator, boolean isMapVisible) {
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
     * The argument must be a RouteGraph. The return value carries no data, because each call's
     * only effect is registering the four destinations.
     */
    @Override
    public final Object invoke(Object obj) {
        RouteGraph graph = (RouteGraph) obj;
        // Fields are final, so the routes built below capture the values given at construction.
        // They do not capture later state.
        final HomeActivity activity = this.activity;
        wz.D(activity, "this$0");
        final String callSign = this.callSign;
        wz.D(callSign, "$myCallSign");
        final ObservableState primaryState = this.primaryState;
        final ObservableState secondaryState = this.secondaryState;
        final List onlineUsers = this.onlineUsers;
        wz.D(onlineUsers, "$onlineUsers");
        final HomeEventHandler locationState = this.locationState;
        final String activeModeratorId = this.activeModeratorId;
        wz.D(activeModeratorId, "$activeModeratorId");
        final String myUserId = this.myUserId;
        wz.D(myUserId, "$myUserId");
        final List channelList = this.channelList;
        wz.D(channelList, "$channelList");
        final HomeEventHandler mapState = this.mapState;
        final Map unitLocations = this.unitLocations;
        wz.D(unitLocations, "$unitLocations");
        final Context context = this.context;
        wz.D(context, "$context");
        final RouteController navController = this.navController;
        wz.D(navController, "$navController");
        final String currentFullName = this.currentFullName;
        wz.D(currentFullName, "$currentFullName");
        final String provinceCode = this.provinceCode;
        final String cityCode = this.cityCode;
        final List provinces = this.provinces;
        wz.D(provinces, "$provinces");
        final List cities = this.cities;
        wz.D(cities, "$cities");
        wz.D(graph, "$this$NavHost");
        final int selectedIndex = this.selectedIndex;
        final boolean isModerator = this.isModerator;
        final String userName = this.userName;
        final Channel channel = this.channel;
        // Home takes the widest state: identity, selected channel index, online users, moderator
        // flags, the channel list and both observable states.
        wz.F(graph, "home", new KeyedContent(1288226828, new HomeRoute(activity, callSign, userName, channel, selectedIndex, primaryState, secondaryState, onlineUsers, isModerator, locationState, activeModeratorId, myUserId, channelList, mapState), true));
        final boolean isMapVisible = this.isMapVisible;
        final MapHandler mapHandler = this.mapHandler;
        final HomeActivity activityRef = this.activityRef;
        // Radar receives activityRef rather than activity, together with unit locations, map
        // visibility and its handler.
        wz.F(graph, "radar", new KeyedContent(-662240011, new RadarRoute(unitLocations, isMapVisible, mapHandler, activityRef), true));
        final RadioService radioService = this.radioService;
        // Channel is the only route here given the radio service and the route controller.
        wz.F(graph, "channel", new KeyedContent(-1067527788, new ChannelRoute(activity, context, callSign, radioService, navController), true));
        final int tabIndex = this.tabIndex;
        final int cityIndex = this.cityIndex;
        final String extraInfo = this.extraInfo;
        // Settings receives the province and city selection along with both HomeActivity
        // references. Each route gets callSign, so a change to it reaches home, channel and
        // settings alike.
        wz.F(graph, "settings", new KeyedContent(-1472815565, new SettingsRoute(currentFullName, callSign, extraInfo, tabIndex, provinceCode, cityIndex, cityCode, provinces, cities, activity, context, activityRef), true));
        return UnitValue.INSTANCE;
    }
}
