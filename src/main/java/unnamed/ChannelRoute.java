/*
 * Holds what the channel destination needs: the activity, context, call sign, radio service and
 * nav controller. Each time the route composes, it passes itself to ChannelScreen, which reads
 * these fields from it.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import com.calbevia.ngebrik.service.RadioService;
import com.calbevia.ngebrik.ui.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * The "channel" route's content (a composable destination lambda in compiled form): the channel
 * list, drawn by ChannelScreen. The controller takes the user back home after a join.
 */
public final class ChannelRoute implements Function4<Object, Object, Composer, Integer, Unit> {
    public final HomeActivity activity;
    public final Context context;
    public final String callSign;
    public final RadioService radioService;
    public final NavHostController navController;

    public ChannelRoute(HomeActivity activity, Context context, String callSign, RadioService radioService, NavHostController navController) {
        this.activity = activity;
        this.context = context;
        this.callSign = callSign;
        this.radioService = radioService;
        this.navController = navController;
    }

    @Override
    public Unit invoke(Object scope, Object entry, Composer composer, Integer changed) {
        RouteScreensKt.ChannelScreen(this, composer, HomeActivity.NO_FLAGS);
        return Unit.INSTANCE;
    }
}
