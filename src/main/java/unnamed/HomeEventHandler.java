/*
 * Turns untyped callback arguments into work on the HomeActivity it was built with, one argument
 * type per kind value. Most kinds hand their argument to a task run with runOnUiThread. Others
 * parse JSON into Channel or IceServerConfig lists, update the activity's observable values, send
 * socket messages or start an HTTP request. Kind 13 turns the radio on or off: it creates the
 * RadioClient and WebRtcManager when missing, connects or joins a channel and starts RadioService,
 * or stops the service and releases both. Any other kind selects a channel index.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.calbevia.ngebrik.data.model.Channel;
import com.calbevia.ngebrik.data.model.IceServerConfig;
import com.calbevia.ngebrik.service.RadioService;
import com.calbevia.ngebrik.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.socket.thread.EventThread;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.SessionDescription;

/**
 * One listener class whose behaviour is chosen by kind. invoke switches on it, and every branch
 * returns Unit.INSTANCE.
 */
public final class HomeEventHandler implements Function1<Object, Object> {

    /**
     * Fixed at construction; it picks the branch of invoke and so the runtime type invoke expects
     * for its argument.
     */
    public final int kind;
    public final HomeActivity activity;

    public HomeEventHandler(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The runtime type of arg depends on kind, so a mismatched argument throws ClassCastException.
     * Checked exceptions escape unchanged through rethrow, without being wrapped.
     */
    @Override
    public final Object invoke(Object arg) {
        // Runtime exceptions from the branches leave invoke as thrown, except where a branch
        // catches them itself.
        try {
        switch (this.kind) {
            case 0: {
                // optString gives an empty string for a missing key, so the answer is applied only
                // when both fromSocketId and answer are present and non-empty.
                JSONObject data = (JSONObject) arg;
                String fromSocketId = data.optString("fromSocketId");
                String answer = data.optString("answer");
                Intrinsics.checkNotNull(fromSocketId);
                if (fromSocketId.length() > 0) {
                    Intrinsics.checkNotNull(answer);
                    if (answer.length() > 0) {
                        SessionDescription description = new SessionDescription(SessionDescription.Type.ANSWER, answer);
                        // The sender's socket id and the remote answer are handed to a PeerTask on
                        // the UI thread.
                        activity.runOnUiThread(new PeerTask(activity, fromSocketId, description, 7));
                    }
                }
                return Unit.INSTANCE;
            }

            case 1: {
                String msg = (String) arg;
                // Kinds 4, 1 and 8 all use HomeMessageTask with the string argument; its last
                // argument tells them apart.
                activity.runOnUiThread(new HomeMessageTask(activity, msg, 1));
                return Unit.INSTANCE;
            }

            case 2: {
                // The track is not used here; it is passed on to the UI thread as is.
                AudioTrack track = (AudioTrack) arg;
                activity.runOnUiThread(new RunnableDispatcher(activity, 11, track));
                return Unit.INSTANCE;
            }

            case 3: {
                // A null location is ignored, so neither the stored position nor the channel is
                // updated.
                Location location = (Location) arg;
                if (location != null) {
                    // The position shown on the screen is updated whether or not sharing is on.
                    activity.currentLocation.setValue(new GeoPoint(location.getLatitude(), location.getLongitude()));
                    // Share the new position with the channel only while location sharing is on.
                    if ((Boolean) activity.locationSharing.getValue()) {
                        RadioClient client = activity.radioClient;
                        if (client != null) {
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            SignalingSocket socket = client.socket;
                            // Sends only over a socket marked connected; a client with no socket
                            // sends nothing.
                            if (socket != null && socket.connected) {
                                JSONObject payload = new JSONObject();
                                payload.put("lat", latitude);
                                payload.put("lng", longitude);
                                SignalingSocket current = client.socket;
                                if (current != null) {
                                    current.emit("update-location", payload);
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            case 4: {
                String name = (String) arg;
                activity.runOnUiThread(new HomeMessageTask(activity, name, 0));
                return Unit.INSTANCE;
            }

            case 5: {
                // The elapsed value goes with the activity into a TimeDiffRunnable on the UI
                // thread.
                long elapsed = (Long) arg;
                activity.runOnUiThread(new TimeDiffRunnable(0, elapsed, activity));
                return Unit.INSTANCE;
            }

            case 6: {
                // Strict parse: id, name, slug, is_private and online_count must be present with
                // the right types, or getString, getBoolean or getInt throws. The catch then logs
                // the message, so one bad item drops the whole list and the UI gets no update.
                JSONArray jsonArray = (JSONArray) arg;
                ArrayList<Channel> channels = new ArrayList<>();
                try {
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        String id = item.getString("id");
                        String name = item.getString("name");
                        String slug = item.getString("slug");
                        // Optional fields default to an empty string or 0 when absent.
                        String frequency = item.optString("frequency");
                        String description = item.optString("description");
                        boolean isPrivate = item.getBoolean("is_private");
                        int maxUsers = item.optInt("max_users");
                        String logoUrl = item.optString("logo_url");
                        int onlineCount = item.getInt("online_count");
                        channels.add(new Channel(id, name, slug, frequency, description, logoUrl, isPrivate, maxUsers, onlineCount));
                    }
                    // Lists from kinds 6 and 12 go to the same task type with different last
                    // arguments.
                    activity.runOnUiThread(new ChannelListTask(activity, channels, 0));
                } catch (Exception ex) {
                    AppLog.logError("\u274c Gagal parse daftar jalur: ", ex.getMessage(), "NGEBRIK_DEBUG");
                }
                return Unit.INSTANCE;
            }

            case 7: {
                // The list is passed to the UI thread unchanged.
                List list = (List) arg;
                activity.runOnUiThread(new RunnableDispatcher(activity, 12, list));
                return Unit.INSTANCE;
            }

            case 8: {
                String fromId = (String) arg;
                activity.runOnUiThread(new HomeMessageTask(activity, fromId, 2));
                return Unit.INSTANCE;
            }

            case 9: {
                // Stores the flag and starts location updates only when it is true; false stores
                // the flag but does not stop updates here.
                Boolean sharing = (Boolean) arg;
                boolean isSharing = sharing;
                if (activity != null) {
                    activity.locationSharing.setValue(sharing);
                    if (isSharing) {
                        activity.startLocationUpdates();
                    }
                }
                return Unit.INSTANCE;
            }

            case 10: {
                // arg is ignored; the current view model and call sign go to AuthCallback for a
                // GET to the v1/auth/me path.
                ChannelViewModel viewModel = activity.getViewModel();
                String callSign = activity.getCallSign();
                try {
                    AppHelper.instance(activity).sendRequest(activity, Request.Method.GET, "v1/auth/me", null, new AuthCallback(viewModel, callSign, 0), new ResponseHandler(7));
                } catch (Exception ex) {
                    // A failure while sending is printed and invoke still returns normally.
                    ex.printStackTrace();
                }
                return Unit.INSTANCE;
            }

            case 11: {
                // Expects an object whose iceServers array holds entries with a required urls
                // string and optional username and credential, which are null when absent.
                JSONObject data = (JSONObject) arg;
                try {
                    JSONArray servers = data.getJSONArray("iceServers");
                    ArrayList<IceServerConfig> configs = new ArrayList<>();
                    int length = servers.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject server = servers.getJSONObject(i);
                        String urls = server.getString("urls");
                        String username = server.optString("username", null);
                        String credential = server.optString("credential", null);
                        configs.add(new IceServerConfig(urls, username, credential));
                    }
                    // The stored list is replaced only after every entry parsed; any parse error
                    // leaves the previous list and is logged.
                    activity.iceServers = configs;
                    // Build peer connections now if none exist yet.
                    WebRtcManager peerManager = activity.peerConnectionManager;
                    if (peerManager != null) {
                        Map peers = peerManager.peers;
                        // A missing manager or a null peers map skips creation, and so does a
                        // manager that already holds peers.
                        if (peers != null && peers.isEmpty()) {
                            activity.createPeerConnections();
                        }
                    }
                } catch (Exception ex) {
                    AppLog.logError("Gagal parse ICE Servers: ", ex.getMessage(), "NGEBRIK");
                }
                return Unit.INSTANCE;
            }

            case 12: {
                // Lenient variant of kind 6: only id, name and slug are required, is_private
                // defaults to false and online_count to 0. There is no catch here, so a malformed
                // item throws out of invoke.
                JSONArray jsonArray = (JSONArray) arg;
                ArrayList<Channel> channels = new ArrayList<>();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    String id = item.getString("id");
                    String name = item.getString("name");
                    String slug = item.getString("slug");
                    String frequency = item.optString("frequency");
                    String description = item.optString("description");
                    boolean isPrivate = item.optBoolean("is_private", false);
                    int maxUsers = item.optInt("max_users");
                    String logoUrl = item.optString("logo_url");
                    int onlineCount = item.optInt("online_count");
                    channels.add(new Channel(id, name, slug, frequency, description, logoUrl, isPrivate, maxUsers, onlineCount));
                }
                activity.runOnUiThread(new ChannelListTask(activity, channels, 1));
                return Unit.INSTANCE;
            }

            case 13: {
                // The switch state is recorded first; then the radio is brought up or torn down.
                Boolean enabled = (Boolean) arg;
                boolean isEnabled = enabled;
                activity.radioOn.setValue(enabled);
                SharedPreferences prefs = activity.getSharedPreferences("NGEBRIK_PREF", Context.MODE_PRIVATE);
                if (isEnabled) {
                    // The client and peer manager are created only when missing, so turning on
                    // again reuses existing ones.
                    if (activity.radioClient == null) {
                        activity.initRadioClient();
                    }
                    if (activity.peerConnectionManager == null) {
                        activity.peerConnectionManager = new WebRtcManager(activity);
                        activity.createPeerConnections();
                    }
                    // Missing values become empty strings and are passed on to connect as they
                    // are.
                    String userId = prefs.getString("user_id", "");
                    if (userId == null) {
                        userId = "";
                    }
                    String accessToken = prefs.getString("access_token", "");
                    if (accessToken == null) {
                        accessToken = "";
                    }
                    String channelSlug;
                    // Uses the slug of the selected channel; with no channels loaded, a fixed
                    // fallback slug is used.
                    if (!activity.getChannels().isEmpty()) {
                        channelSlug = ((Channel) activity.getChannels().get(activity.getCurrentChannelIndex())).slug;
                    } else {
                        channelSlug = "gelombang-asmara";
                    }
                    RadioClient client = activity.radioClient;
                    SignalingSocket socket = client != null ? client.socket : null;
                    // A client with no socket or a disconnected one takes the connect path. With
                    // no client at all the else path runs, where each call is skipped on null but
                    // onChannelRejoined still runs.
                    if (client != null && (socket == null || !socket.connected)) {
                        // Not connected yet: join the channel once the connection is up.
                        RadioClient current = activity.radioClient;
                        if (current != null) {
                            // onConnected is set before connect is called, so it is in place
                            // before the connection can come up.
                            current.onConnected = new ChannelJoinAction(channelSlug, 3, activity);
                        }
                        if (current != null) {
                            current.connect(userId, activity.getCallSign(), accessToken, channelSlug);
                        }
                    } else {
                        RadioClient current = activity.radioClient;
                        if (current != null) {
                            // Already connected: the join goes out directly with no callback, then
                            // peers are refreshed.
                            current.joinChannel(activity.getCallSign(), channelSlug, null);
                        }
                        RadioClient latest = activity.radioClient;
                        if (latest != null) {
                            latest.refreshPeers();
                        }
                        activity.onChannelRejoined();
                    }
                    Intent intent = new Intent(activity, RadioService.class);
                    // The session goes along for the notification's tap, as at the screen's start.
                    intent.putExtras(activity.getIntent());
                    // The chosen slug goes to the service under SELECTED_CHANNEL_ID.
                    intent.putExtra("SELECTED_CHANNEL_ID", channelSlug);
                    // From API 26 a service that must run in the foreground is started with
                    // startForegroundService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        activity.startForegroundService(intent);
                    } else {
                        activity.startService(intent);
                    }
                    // HomeTask runs on the main looper 500 ms after the service start is
                    // requested.
                    new Handler(Looper.getMainLooper()).postDelayed(new HomeTask(activity, 3), 500L);
                } else {
                    // Turning off sends ACTION_STOP_RADIO_SERVICE to the service through
                    // startService.
                    Intent intent = new Intent(activity, RadioService.class);
                    intent.setAction("ACTION_STOP_RADIO_SERVICE");
                    activity.startService(intent);
                    RadioService service = activity.getRadioService();
                    if (service != null) {
                        // Both callbacks are cleared so the service keeps no reference to them
                        // after the radio is off.
                        service.audioCallback = null;
                    }
                    RadioService service1 = activity.getRadioService();
                    if (service1 != null) {
                        service1.statusCallback = null;
                    }
                    RadioClient client = activity.radioClient;
                    if (client != null) {
                        SignalingSocket socket = client.socket;
                        if (socket != null) {
                            // The socket action is queued on the socket library's event thread,
                            // while the callback registry below is cleared at once on this thread.
                            EventThread.exec(new SocketAction(socket, 1));
                        }
                        SignalingSocket registry = client.socket;
                        if (registry != null) {
                            registry.callbacks.clear();
                        }
                    }
                    WebRtcManager peerManager = activity.peerConnectionManager;
                    if (peerManager != null) {
                        peerManager.close();
                    }
                    // Clearing both makes the next turn-on create a fresh client and peer manager.
                    activity.radioClient = null;
                    activity.peerConnectionManager = null;
                }
                return Unit.INSTANCE;
            }

            default: {
                // Any other kind expects an Integer index; with 3 channels, 2 is applied while -1
                // and 3 are ignored.
                int index = (Integer) arg;
                if (index >= 0 && index < activity.getChannels().size()) {
                    activity.getViewModel().channelIndex.setIntValue(index);
                }
                return Unit.INSTANCE;
            }
        }
        } catch (Throwable th) { throw rethrow(th); }
    }

    /**
     * Throws t unchanged through an unchecked generic cast; the RuntimeException return type is
     * never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
}
