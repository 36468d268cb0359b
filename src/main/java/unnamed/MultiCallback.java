/*
 * One Function1 class serves several unrelated UI and network callbacks. The kind code picks which
 * body runs, and first and second hold that body's captured values, whose types depend on kind.
 * The bodies cover checking call-sign input, relaying WebRTC offers and answers through a
 * RadioClient, setting the music volume, loading regions, parsing a channel list, reporting an
 * update result with a toast, picking an avatar image and toggling a city dialog. The casts in
 * invoke assume the constructor received values that match the kind; any mismatch throws
 * ClassCastException when the callback is called.
 */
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

public final class MultiCallback implements Function1<Object, Object> {
    // Selects which of the callback bodies below runs.
    public final int kind;
    /**
     * First captured value, whose type depends on kind. For example, it is the call-sign state for
     * kind 0 and the target socket id for kind 2.
     */
    public final Object first;
    /**
     * Second captured value, whose type depends on kind. For example, it is the regex for kind 0
     * and the AudioManager for kind 3.
     */
    public final Object second;

    /**
     * Fixes kind 7. first is the selected-image state and second is the avatar URL state.
     */
    public MultiCallback(MutableState selectedImageUri, MutableState avatarUrl) {
        this.kind = 7;
        this.first = selectedImageUri;
        this.second = avatarUrl;
    }

    /**
     * Every case returns Unit.INSTANCE. Exceptions thrown inside a body leave this method
     * unwrapped.
     */
    @Override
    public final Object invoke(Object arg) {
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.kind) {
                case 0:
                    String input = (String) arg;
                    Regex pattern = (Regex) second;
                    Intrinsics.checkNotNullParameter(pattern, "$pattern");
                    MutableState callSign = (MutableState) first;
                    Intrinsics.checkNotNullParameter(callSign, "$callSign$delegate");
                    Intrinsics.checkNotNullParameter(input, "it");
                    // Input that fails the whole-string regex match is dropped and the stored call
                    // sign stays unchanged. Input that matches is upper-cased with Locale.ROOT, so
                    // the result does not depend on the device locale.
                    if (pattern.matches(input)) {
                        String upperCase = input.toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                        callSign.setValue(upperCase);
                    }
                    return unit;
                case 1:
                    JSONObject data = (JSONObject) arg;
                    HomeActivity homeActivity = (HomeActivity) second;
                    Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                    RadioClient radioClient = (RadioClient) first;
                    Intrinsics.checkNotNullParameter(radioClient, "$this_apply");
                    Intrinsics.checkNotNullParameter(data, "data");
                    String fromSocketId = data.optString("fromSocketId");
                    String offer = data.optString("offer");
                    Intrinsics.checkNotNull(fromSocketId);
                    // The message is handled only when both fromSocketId and offer are non-empty.
                    if (fromSocketId.length() > 0) {
                        Intrinsics.checkNotNull(offer);
                        if (offer.length() > 0) {
                            // The offer is wrapped as an OFFER SessionDescription. runOnUiThread
                            // moves the handling onto the main thread whatever thread delivered
                            // the message.
                            homeActivity.runOnUiThread(new IncomingOfferRunnable(homeActivity, fromSocketId, new SessionDescription(SessionDescription.Type.OFFER, offer), radioClient));
                        }
                    }
                    return unit;
                case 2:
                    SessionDescription answerSdp = (SessionDescription) arg;
                    RadioClient client = (RadioClient) second;
                    Intrinsics.checkNotNullParameter(client, "$this_apply");
                    Intrinsics.checkNotNullParameter(answerSdp, "answerSdp");
                    // Sends the local answer SDP under the send-answer event, with the keys answer
                    // and toSocketId, to the peer whose socket id is held in first.
                    JSONObject payload = new JSONObject();
                    payload.put("answer", answerSdp.description);
                    payload.put("toSocketId", (String) first);
                    client.send("send-answer", payload);
                    return unit;
                case 3:
                    int volume = (Integer) arg;
                    AudioManager audioManager = (AudioManager) second;
                    MutableIntState currentVolume = (MutableIntState) first;
                    Intrinsics.checkNotNullParameter(currentVolume, "$currentVolume$delegate");
                    // When the new value equals the stored volume, neither AudioManager nor the
                    // state is touched.
                    if (volume != currentVolume.getIntValue()) {
                        // The music stream is set with FLAG_SHOW_UI, so the system volume UI is
                        // shown on each change.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
                        currentVolume.setIntValue(volume);
                    }
                    return unit;
                case 4:
                    int provinceId = (Integer) arg;
                    HomeActivity activity = (HomeActivity) second;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Context context = (Context) first;
                    Intrinsics.checkNotNullParameter(context, "$context");
                    // Passes the captured context and the chosen province id to the activity's
                    // view model.
                    activity.getViewModel().loadRegions(context, provinceId);
                    return unit;
                case 5:
                    JSONObject response = (JSONObject) arg;
                    ChannelViewModel viewModel = (ChannelViewModel) second;
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    Function0 onDone = (Function0) first;
                    Intrinsics.checkNotNullParameter(response, "response");
                    try {
                        // getJSONArray, getJSONObject and getString throw when a key is missing.
                        // The catch below then logs and clears loading, so one bad item discards
                        // the whole batch.
                        JSONArray items = response.getJSONArray("data");
                        ArrayList channels = new ArrayList();
                        int length = items.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject item = items.getJSONObject(i);
                            String id = item.getString("id");
                            Intrinsics.checkNotNullExpressionValue(id, "getString(...)");
                            String name = item.getString("name");
                            Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                            String slug = item.getString("slug");
                            Intrinsics.checkNotNullExpressionValue(slug, "getString(...)");
                            // id, name and slug are required. The other fields fall back to
                            // defaults, such as false for is_private and 0 for max_users and
                            // online_count.
                            channels.add(new Channel(id, name, slug, item.optString("frequency"), item.optString("description"), item.optString("logo_url"), item.optBoolean("is_private", false), item.optInt("max_users", 0), item.optInt("online_count", 0)));
                        }
                        // An empty result leaves the existing channel list, the selection and
                        // onDone untouched, though loading is still cleared.
                        if (!channels.isEmpty()) {
                            viewModel.channels.setValue(channels);
                            MutableState selectedChannel = viewModel.selectedChannel;
                            // Keep the previously selected channel if it is still in the new list.
                            Channel match = null;
                            Iterator it = channels.iterator();
                            while (it.hasNext()) {
                                Object next = it.next();
                                // The current selection is read for each item. If nothing is
                                // selected, the id is compared with null and no item matches.
                                Channel selected = (Channel) selectedChannel.getValue();
                                if (((Channel) next).id.equals(selected != null ? selected.id : null)) {
                                    match = (Channel) next;
                                    break;
                                }
                            }
                            // If the old selection is in the new list, it is replaced by the new
                            // Channel object, which carries the fresh field values. Otherwise the
                            // old selection is kept.
                            if (match != null) {
                                selectedChannel.setValue(match);
                            }
                            // onDone runs only when at least one channel was parsed.
                            onDone.invoke();
                        }
                        // Loading is cleared on the success path here and on the failure path in
                        // the catch below.
                        viewModel.setLoading(false);
                    } catch (Exception e) {
                        Log.e("NGEBRIK", "Gagal olah data channel: " + e.getMessage());
                        viewModel.setLoading(false);
                    }
                    return unit;
                case 6:
                    JSONObject result = (JSONObject) arg;
                    // A response without a success field counts as a failure.
                    boolean success = result.optBoolean("success", false);
                    Context toastContext = (Context) first;
                    // On success the deferred action runs before the toast.
                    if (success) {
                        ((DeferredAction) second).invoke();
                        Toast.makeText(toastContext, "✨ Jalur Berhasil Diupdate!", Toast.LENGTH_SHORT).show();
                    } else {
                        // On failure, the server's message is shown, or a default text when the
                        // response has none.
                        Toast.makeText(toastContext, "⚠️ " + result.optString("message", "Gagal update data"), Toast.LENGTH_SHORT).show();
                    }
                    return unit;
                case 7:
                    Uri uri = (Uri) arg;
                    MutableState selectedImageUri = (MutableState) first;
                    Intrinsics.checkNotNullParameter(selectedImageUri, "$selectedImageUri$delegate");
                    MutableState avatarUrl = (MutableState) second;
                    Intrinsics.checkNotNullParameter(avatarUrl, "$avatarUrl$delegate");
                    // The picked URI is stored even when it is null, which clears the selection.
                    // The avatar URL is overwritten only for a non-null URI, so cancelling the
                    // picker keeps the previous URL.
                    selectedImageUri.setValue(uri);
                    if (uri != null) {
                        avatarUrl.setValue(uri.toString());
                    }
                    return unit;
                default:
                    ((Boolean) arg).getClass();
                    List cities = (List) second;
                    Intrinsics.checkNotNullParameter(cities, "$cities");
                    MutableState cityDialog = (MutableState) first;
                    // The dialog flag flips only when there are cities to show. With an empty list
                    // it stays as it is.
                    if (!cities.isEmpty()) {
                        cityDialog.setValue(!((Boolean) cityDialog.getValue()).booleanValue());
                    }
                    return unit;
            }
        } catch (Throwable th) {
            // sneakyThrow never returns normally; the throw keyword is there only to satisfy the
            // compiler's flow analysis.
            throw sneakyThrow(th);
        }
    }

    /**
     * General constructor. Its argument order is second, then kind, then first.
     */
    public MultiCallback(Object second, int kind, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and th is thrown
        // as it is.
        throw (T) th;
    }
}
