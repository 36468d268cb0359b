package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.calbevia.ngebrik.data.model.Channel;
import com.calbevia.ngebrik.ui.HomeActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

/**
 * Single callback type whose behaviour depends on kind. The two fields hold the values that body
 * needs, cast per case. A wrong pairing of kind and field types fails with ClassCastException on
 * the first call.
 */
public final class MultiCallback implements Function1<Object, Object> {
    // Selects which of the callback bodies below runs.
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiCallback(MutableState configHolder, MutableState configHolder2) {
        this.kind = 7;
        this.first = configHolder;
        this.second = configHolder2;
    }

    /**
     * Every case returns Unit.INSTANCE. Exceptions thrown inside a body leave this method
     * unwrapped.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            Unit unitValue = Unit.INSTANCE;
            Object obj2 = this.first;
            Object obj3 = this.second;
            switch (this.kind) {
                case 0:
                    String str = (String) obj;
                    Regex patternRule = (Regex) obj3;
                    Intrinsics.checkNotNullParameter(patternRule, "$pattern");
                    MutableState configHolder = (MutableState) obj2;
                    Intrinsics.checkNotNullParameter(configHolder, "$callSign$delegate");
                    Intrinsics.checkNotNullParameter(str, "it");
                    // matches() needs the whole string to fit the pattern. Input that does not
                    // match is dropped, and the previous value stays.
                    if (patternRule.matches(str)) {
                        // Locale.ROOT keeps upper-casing the same whatever the device locale is.
                        String upperCase = str.toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                        configHolder.setValue(upperCase);
                    }
                    return unitValue;
                case 1:
                    JSONObject jSONObject = (JSONObject) obj;
                    int i = HomeActivity.NO_FLAGS;
                    HomeActivity homeActivity = (HomeActivity) obj3;
                    Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                    RadioClient radioClient = (RadioClient) obj2;
                    Intrinsics.checkNotNullParameter(radioClient, "$this_apply");
                    Intrinsics.checkNotNullParameter(jSONObject, "data");
                    String optString = jSONObject.optString("fromSocketId");
                    String optString2 = jSONObject.optString("offer");
                    // optString returns an empty string for a missing key, so both checks below
                    // treat absent and empty alike.
                    Intrinsics.checkNotNull(optString);
                    // The offer is handled only when both the sender socket id and the offer text
                    // are non-empty. Otherwise the message is ignored.
                    if (optString.length() > 0) {
                        Intrinsics.checkNotNull(optString2);
                        if (optString2.length() > 0) {
                            // The offer is handed to the UI thread, because this listener may be
                            // called from another thread.
                            homeActivity.runOnUiThread(new IncomingOfferRunnable(homeActivity, optString, new SessionDescription(SessionDescription.Type.OFFER, optString2), radioClient));
                        }
                    }
                    return unitValue;
                case 2:
                    SessionDescription sessionDescription = (SessionDescription) obj;
                    int i2 = HomeActivity.NO_FLAGS;
                    RadioClient radioClient2 = (RadioClient) obj3;
                    Intrinsics.checkNotNullParameter(radioClient2, "$this_apply");
                    Intrinsics.checkNotNullParameter(sessionDescription, "answerSdp");
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("answer", sessionDescription.description);
                    // The answer goes to the socket id held in first, so first must be a String
                    // for this kind.
                    jSONObject2.put("toSocketId", (String) obj2);
                    radioClient2.send("send-answer", jSONObject2);
                    return unitValue;
                case 3:
                    int intValue = (Integer) obj;
                    int i3 = HomeActivity.NO_FLAGS;
                    AudioManager audioManager = (AudioManager) obj3;
                    MutableIntState states = (MutableIntState) obj2;
                    Intrinsics.checkNotNullParameter(states, "$currentVolume$delegate");
                    // The volume is written only when it differs from the held value, so repeated
                    // equal values do not trigger setStreamVolume.
                    if (intValue != states.getIntValue()) {
                        // Stream 3 is AudioManager.STREAM_MUSIC and flag 1 is FLAG_SHOW_UI, so the
                        // system volume UI is shown on each change.
                        audioManager.setStreamVolume(3, intValue, 1);
                        states.setIntValue(intValue);
                    }
                    return unitValue;
                case 4:
                    int intValue2 = (Integer) obj;
                    HomeActivity homeActivity2 = (HomeActivity) obj3;
                    Intrinsics.checkNotNullParameter(homeActivity2, "this$0");
                    Context context = (Context) obj2;
                    Intrinsics.checkNotNullParameter(context, "$context");
                    int i4 = HomeActivity.NO_FLAGS;
                    homeActivity2.getViewModel().loadRegions(context, intValue2);
                    return unitValue;
                case 5:
                    JSONObject jSONObject3 = (JSONObject) obj;
                    ChannelViewModel channelViewModel = (ChannelViewModel) obj3;
                    Intrinsics.checkNotNullParameter(channelViewModel, "this$0");
                    Function0 onDone = (Function0) obj2;
                    Intrinsics.checkNotNullParameter(jSONObject3, "response");
                    try {
                        // A missing "data", or a missing "id", "name" or "slug" in any item,
                        // throws here. The catch below then leaves channels unchanged.
                        JSONArray jSONArray = jSONObject3.getJSONArray("data");
                        ArrayList arrayList = new ArrayList();
                        int length = jSONArray.length();
                        for (int i5 = 0; i5 < length; i5++) {
                            JSONObject jSONObject4 = jSONArray.getJSONObject(i5);
                            String string = jSONObject4.getString("id");
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            String string2 = jSONObject4.getString("name");
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            String string3 = jSONObject4.getString("slug");
                            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                            // Optional fields fall back to defaults: empty strings, is_private
                            // false, and counts of 0.
                            arrayList.add(new Channel(string, string2, string3, jSONObject4.optString("frequency"), jSONObject4.optString("description"), jSONObject4.optString("logo_url"), jSONObject4.optBoolean("is_private", false), jSONObject4.optInt("max_users", 0), jSONObject4.optInt("online_count", 0)));
                        }
                        // An empty list leaves the current channels as they are and skips onDone.
                        // Loading is still cleared.
                        if (!arrayList.isEmpty()) {
                            channelViewModel.channels.setValue(arrayList);
                            MutableState wn = channelViewModel.selectedChannel;
                            // Keep the previously selected channel if it is still in the new list.
                            Channel match = null;
                            // Items are matched by id only. With no previous selection the lookup
                            // compares against null and finds nothing.
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                Object next = it.next();
                                Channel channel = (Channel) wn.getValue();
                                if (((Channel) next).id.equals(channel != null ? channel.id : null)) {
                                    match = (Channel) next;
                                    break;
                                }
                            }
                            // If no item matches, the old selection stays as it is and is not
                            // cleared.
                            if (match != null) {
                                wn.setValue(match);
                            }
                            onDone.invoke();
                            arrayList.size();
                        }
                        channelViewModel.setLoading(false);
                    } catch (Exception e) {
                        Log.e("NGEBRIK", "Gagal olah data channel: " + e.getMessage());
                        channelViewModel.setLoading(false);
                    }
                    return unitValue;
                case 6:
                    JSONObject jSONObject5 = (JSONObject) obj;
                    // A response without "success" counts as a failure. Its "message" falls back
                    // to a fixed text.
                    boolean success = jSONObject5.optBoolean("success", false);
                    Context context2 = (Context) obj2;
                    // On success the deferred action runs before the toast. Toast duration 0 is
                    // Toast.LENGTH_SHORT.
                    if (success) {
                        ((DeferredAction) obj3).invoke();
                        Toast.makeText(context2, "✨ Jalur Berhasil Diupdate!", 0).show();
                    } else {
                        Toast.makeText(context2, "⚠️ " + jSONObject5.optString("message", "Gagal update data"), 0).show();
                    }
                    return unitValue;
                case 7:
                    Uri uri = (Uri) obj;
                    MutableState configHolder2 = (MutableState) obj2;
                    Intrinsics.checkNotNullParameter(configHolder2, "$selectedImageUri$delegate");
                    MutableState configHolder3 = (MutableState) obj3;
                    Intrinsics.checkNotNullParameter(configHolder3, "$avatarUrl$delegate");
                    // The selected URI is stored even when null. The avatar URL is updated only
                    // for a non-null URI, so clearing keeps the last URL.
                    configHolder2.setValue(uri);
                    if (uri != null) {
                        configHolder3.setValue(uri.toString());
                    }
                    return unitValue;
                default:
                    ((Boolean) obj).getClass();
                    // The argument must be a Boolean, but its value is not used.
                    List list = (List) obj3;
                    Intrinsics.checkNotNullParameter(list, "$cities");
                    MutableState configHolder4 = (MutableState) obj2;
                    // The flag flips only when the city list is non-empty. With an empty list,
                    // calls do nothing.
                    if (!list.isEmpty()) {
                        configHolder4.setValue(!((Boolean) configHolder4.getValue()).booleanValue());
                    }
                    return unitValue;
            }
        } catch (Throwable th) {
            // A checked exception such as JSONException from put() in kind 2 is rethrown as it is,
            // without wrapping.
            throw sneakyThrow(th);
        }
    }

    /**
     * The first argument is stored in second and the last in first. This is the reverse of the
     * parameter order.
     */
    public MultiCallback(Object obj, int i, Object obj2) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
