/*
 * Captures everything the settings screen needs as final fields when the route is built. On each
 * composition it passes itself to RouteScreensKt.SettingsScreen, which reads those fields. The
 * scope, the navigation entry and the changed bits are not used, and HomeActivity.NO_FLAGS is
 * passed as the flags.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.calbevia.ngebrik.ui.HomeActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * The "settings" route's content (a composable destination lambda in compiled form): the profile
 * (name, province and city, picture), the radio switch and logout, drawn by SettingsScreen.
 */
public final class SettingsRoute implements Function4<Object, Object, Composer, Integer, Unit> {
    public final String fullName;
    public final String callSign;
    public final String photoUrl;
    public final String province;
    public final int cityIndex;
    public final String city;
    /**
     * Raw lists: whatever element type SettingsScreen reads from them goes unchecked here.
     */
    public final List provinces;
    public final List cities;
    public final HomeActivity activity;
    public final Context context;
    public final HomeActivity activityToFinish;

    /** The province index has no use here: the province is picked by name from the list. */
    public SettingsRoute(String fullName, String callSign, String photoUrl, int provinceIndex, String province, int cityIndex, String city, List provinces, List cities, HomeActivity activity, Context context, HomeActivity activityToFinish) {
        this.fullName = fullName;
        this.callSign = callSign;
        this.photoUrl = photoUrl;
        this.province = province;
        this.cityIndex = cityIndex;
        this.city = city;
        this.provinces = provinces;
        this.cities = cities;
        this.activity = activity;
        this.context = context;
        this.activityToFinish = activityToFinish;
    }

    @Override
    public Unit invoke(Object scope, Object entry, Composer composer, Integer changed) {
        // The screen reads every value from this object, so a new field reaches SettingsScreen
        // without any change to this call. Unit.INSTANCE is what a Kotlin function type that
        // returns Unit must give back from Java.
        RouteScreensKt.SettingsScreen(this, composer, HomeActivity.NO_FLAGS);
        return Unit.INSTANCE;
    }
}
