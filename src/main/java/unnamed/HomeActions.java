/*
 * No-argument action for the home screen, selected by an action code. Action 0 navigates to a
 * tab's route unless that route is already current. Action 1 tears down the radio connection,
 * stops RadioService, clears saved preferences and starts AuthActivity in a fresh task. Any other
 * action sends a kick request for a user over the signaling socket and shows a toast. What owner,
 * payload and context hold depends on the action. Any throwable, checked or unchecked, propagates
 * without wrapping.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.calbevia.ngebrik.service.RadioService;
import com.calbevia.ngebrik.ui.AuthActivity;
import com.calbevia.ngebrik.ui.HomeActivity;

import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilderKt;
import io.socket.thread.EventThread;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class HomeActions implements Function0<Object> {

    /**
     * NavTab for action 0, Context for action 1, and HomeActivity for any other action.
     */
    public final Object owner;
    /**
     * The current route String for action 0, HomeActivity for action 1, and the target user String
     * for any other action.
     */
    public final Object payload;
    public final int action;
    /**
     * NavController for action 0, the HomeActivity to finish (possibly null) for action 1, and
     * Context for any other action.
     */
    public final Object context;

    /**
     * Builds action 2, which is handled by the default branch.
     */
    public HomeActions(HomeActivity activity, String user, Context context) {
        this.action = 2;
        this.owner = activity;
        this.payload = user;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The whole body is wrapped so that checked exceptions, such as JSONException from put,
        // are rethrown unchanged.
        try {
            Unit unit = Unit.INSTANCE;
            switch(this.action) {
            case 0: {
                NavTab tab = (NavTab)this.owner;
                NavController navController = (NavController)this.context;
                String route = tab.route;
                // Navigates only when the current route differs from the tab's route, so tapping
                // the already selected tab does nothing.
                if(!Intrinsics.areEqual((String)this.payload, route)) {
                    NavOptions options = NavOptionsBuilderKt.navOptions(new IndexedLambda(5, navController));
                    // The route is turned into a URI, which is used in error messages and attached
                    // as the deep-link intent.
                    Uri uri = Uri.parse(NavDestination.Companion.createRoute(route));
                    Intrinsics.checkNotNull(uri);
                    NavDeepLinkRequest request = new NavDeepLinkRequest(uri, null, null);
                    // With no current back stack entry, it throws IllegalArgumentException instead
                    // of navigating.
                    if(navController.getCurrentBackStackEntry() == null) {
                        String message = "Cannot navigate to " + request
                                + ". Navigation graph has not been set for NavController " + navController + ".";
                        throw new IllegalArgumentException(message);
                    }
                    NavGraph graph = navController.getGraph();
                    // Matches the route against the whole graph. No match throws
                    // IllegalArgumentException.
                    NavDestination.DeepLinkMatch match = graph.matchRouteComprehensive(route, true, true, graph);
                    if(match == null) {
                        throw new IllegalArgumentException("Navigation destination that matches request " + request
                                + " cannot be found in the navigation graph " + graph);
                    }
                    Bundle matchingArgs = match.getMatchingArgs();
                    NavDestination destination = match.getDestination();
                    // Merges the destination's default arguments into the matched ones. A null
                    // result becomes an empty Bundle.
                    Bundle bundle = destination.addInDefaultArgs(matchingArgs);
                    if(bundle == null) {
                        bundle = new Bundle();
                    }
                    Intent intent = new Intent();
                    intent.setDataAndType(uri, null);
                    intent.setAction(null);
                    // The deep-link intent is stored under the navigation library's key before
                    // navigating by destination id.
                    bundle.putParcelable("android-support-nav:controller:deepLinkIntent", intent);
                    navController.navigate(destination.getId(), bundle, options);
                }
                return unit;
            }
            case 1: {
                HomeActivity activity = (HomeActivity)this.payload;
                Context context = (Context)this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                RadioClient client = activity.radioClient;
                // Emits stop-talking, then queues a SocketAction on the socket library's
                // EventThread, then clears the socket's callbacks, checking the socket each time.
                if(client != null) {
                    // Every step that goes through client.socket is skipped when socket is null.
                    SignalingSocket socket = client.socket;
                    if(socket != null) {
                        socket.emit("stop-talking");
                    }

                    SignalingSocket disconnecting = client.socket;
                    if(disconnecting != null) {
                        EventThread.exec(new SocketAction(disconnecting, 1));
                    }

                    SignalingSocket registry = client.socket;
                    if(registry != null) {
                        registry.callbacks.clear();
                    }

                    registry = client.socket;
                    if(registry != null) {
                        registry.callbacks.clear();
                    }
                }

                WebRtcManager peerManager = activity.peerConnectionManager;
                // The peer connection manager is closed only if one exists.
                if(peerManager != null) {
                    peerManager.close();
                }

                // Both references are cleared, so later actions find no client or manager.
                activity.radioClient = null;
                activity.peerConnectionManager = null;
                // The service first gets a start request carrying the stop action, then a
                // stopService call.
                Intent stopIntent = new Intent(context, RadioService.class);
                stopIntent.setAction("ACTION_STOP_RADIO_SERVICE");
                context.startService(stopIntent);
                context.stopService(new Intent(context, RadioService.class));
                // Removes every key in NGEBRIK_PREF; apply writes the change asynchronously.
                context.getSharedPreferences("NGEBRIK_PREF", Context.MODE_PRIVATE).edit().clear().apply();
                Intent authIntent = new Intent(context, AuthActivity.class);
                // NEW_TASK together with CLEAR_TASK makes AuthActivity the root of a task with its
                // old activities cleared. NEW_TASK also allows starting it from a non-Activity
                // context.
                authIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(authIntent);
                // Finishes the home activity when one was given; a null context skips this.
                Activity finishing = (HomeActivity)this.context;
                if(finishing != null) {
                    finishing.finish();
                }
                return unit;
            }
            default: {
                HomeActivity activity = (HomeActivity)this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String user = (String)this.payload;
                Context context = (Context)this.context;
                Intrinsics.checkNotNullParameter(context, "$context");
                RadioClient client = activity.radioClient;
                if(client != null) {
                    // The payload is a JSON object with a target key. For example, user u1 sends
                    // {"target":"u1"}.
                    JSONObject message = new JSONObject();
                    message.put("target", user);
                    SignalingSocket socket = client.socket;
                    if(socket != null) {
                        socket.emit("kick_user", message);
                    }
                }

                // The toast shows even when no client or socket exists and nothing was sent.
                Toast.makeText(context, "Kick " + user, Toast.LENGTH_SHORT).show();
                return unit;
            }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Argument order (payload, owner, context) differs from the field declaration order, so
     * callers must place values to match the casts in invoke.
     */
    public HomeActions(Object payload, Object owner, Object context, int action) {
        this.action = action;
        this.payload = payload;
        this.owner = owner;
        this.context = context;
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
