/*
 * Lays out the home screen of a push-to-talk radio in Compose: panels and sheets that draw values
 * from the caller and pass user actions back. They keep almost no state of their own. Input
 * arrives as parameters and MutableState holders, and taps become callbacks or helper objects such
 * as HomeActions, DeferredAction and ChannelUpdateTask. RadioControlPanel embeds VolumeDial, whose
 * drag ChannelSuspendWorker handles. The settings sheet saves on the view model's scope, so the
 * upload outlives the sheet.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.android.volley.Request
import com.calbevia.ngebrik.data.model.Channel
import com.calbevia.ngebrik.ui.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Light grey is used for most panel text; neon green marks call signs, the connected state and
 * sheet titles.
 */
internal val panelText = Color(0xFFE0E0E0)
internal val neon = Color(0xFF00FF41)

/** The unit's own position, as the radar shows it. */
data class MyLocation(val latitude: Double, val longitude: Double)

/** Extra home-screen state a caller may hand in; the screen draws from its parameters without it. */
class HomeScreenState

/**
 * The radio's face: call sign, connection, channel with previous/next, the unit that talks, the
 * talk time, volume steps and dial, power switch and the online-users count.
 */
@Composable
fun RadioControlPanel(
    myCallSign: String,
    isConnected: Boolean,
    isTransmitting: Boolean,
    activeTalker: String?,
    currentChannel: Channel?,
    myUserId: String,
    activeModeratorId: String,
    elapsedTime: Long,
    onPreviousChannel: (() -> Unit)?,
    onNextChannel: (() -> Unit)?,
    onOpenChannelSettings: () -> Unit,
    onChannelSelected: ((String) -> Unit)?,
    currentVolume: Int,
    maxVolume: Int,
    onVolumeUp: () -> Unit,
    onVolumeDown: () -> Unit,
    onVolumeSet: (Int) -> Unit,
    onlineUsers: List<Any>,
    onShowOnlineUsers: () -> Unit,
    isEnabled: Boolean,
    onTogglePower: () -> Unit
) {
    // The panel takes 95% of the width on a dark rounded card, and its rows stack from top to
    // bottom.
    Column(
        Modifier.fillMaxWidth(0.95f).background(Color(0xFF1E1E1E), RoundedCornerShape(12.dp)).padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(myCallSign, color = neon, fontSize = 18.sp)
            // Shown in red when disconnected, so that state stands out against the green connected
            // label.
            Text(if (isConnected) "TERHUBUNG" else "TERPUTUS", color = if (isConnected) neon else Color(0xFFFF5252))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null callback turns the button into a no-op rather than hiding it; the next button
            // works the same way.
            TextButton(onClick = { onPreviousChannel?.invoke() }) { Text("<", color = panelText) }
            // The gesture reads the latest action, so a long press opens the sheet with the channel shown now.
            val openChannelSettings = rememberUpdatedState(onOpenChannelSettings)
            // Shows a loading label while no channel is set. Only a long press reacts; a short tap
            // does nothing.
            Text(currentChannel?.name ?: "Memuat jalur...", color = panelText, fontSize = 20.sp,
                modifier = Modifier.pointerInput(Unit) { detectTapGestures(onLongPress = { openChannelSettings.value() }) })
            TextButton(onClick = { onNextChannel?.invoke() }) { Text(">", color = panelText) }
        }
        // Transmitting takes priority over another talker, and the idle label shows only when
        // nobody is talking.
        Text(
            when {
                // elapsedTime is in milliseconds and the division truncates, so 2500 shows as 2s.
                isTransmitting -> "MENGUDARA ${elapsedTime / 1000}s"
                activeTalker != null -> "BICARA: $activeTalker"
                else -> "SIAGA"
            },
            color = if (isTransmitting) Color(0xFFFF5252) else panelText
        )
        // The dial and the step buttons below it change the same volume through the caller's
        // callbacks.
        VolumeDial(currentVolume, maxVolume, onVolumeSet)
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onVolumeDown) { Text("VOL -", color = panelText) }
            Text("$currentVolume/$maxVolume", color = panelText)
            TextButton(onClick = onVolumeUp) { Text("VOL +", color = panelText) }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The label follows isEnabled, but the tap only calls onTogglePower and leaves the
            // state to the caller.
            TextButton(onClick = onTogglePower) { Text(if (isEnabled) "SPEAKER NYALA" else "SPEAKER MATI", color = panelText) }
            // Counts whatever entries the caller passes in; a tap opens the list through
            // onShowOnlineUsers.
            TextButton(onClick = onShowOnlineUsers) { Text("ONLINE ${onlineUsers.size}", color = panelText) }
        }
    }
}

/** Held down to talk: pressing starts PTT, lifting the finger stops it. Grey while another unit talks. */
@Composable
fun PttButton(isTransmitting: Boolean, activeTalker: String?, onPress: () -> Unit, onRelease: () -> Unit) {
    // The order matters: the user's own transmission shows red even when activeTalker is set, grey
    // means someone else holds the channel, and green means it is free.
    val color = when {
        isTransmitting -> Color(0xFFD32F2F)
        activeTalker != null -> Color(0xFF616161)
        else -> Color(0xFF2E7D32)
    }
    Box(
        Modifier.size(160.dp).background(color, CircleShape).pointerInput(Unit) {
            // onRelease runs after tryAwaitRelease whether the finger lifts or the gesture is
            // cancelled, so a cancelled press still reaches onRelease.
            detectTapGestures(onPress = {
                onPress()
                tryAwaitRelease()
                onRelease()
            })
        },
        contentAlignment = Alignment.Center
    ) {
        Text(if (isTransmitting) "LEPAS" else "PTT", color = Color.White, fontSize = 28.sp)
    }
}

/** The four tabs of the home screen. */
@Composable
fun HomeBottomBar(currentRoute: String?, accent: Color, navController: NavHostController) {
    // Tabs are rebuilt on each composition from a fixed route list. A tab counts as selected when
    // its route equals currentRoute, which tints its dot and label with accent.
    NavigationBar(containerColor = Color(0xFF141414)) {
        // Each click passes the current route, the tab and the controller to a HomeActions of kind
        // 0 and runs it at once.
        listOf(NavTab("home", "Radio"), NavTab("radar", "Radar"), NavTab("channel", "Jalur"), NavTab("settings", "Setelan")).forEach { tab ->
            NavigationBarItem(
                selected = currentRoute == tab.route,
                onClick = { HomeActions(currentRoute, tab, navController, 0).invoke() },
                icon = { Box(Modifier.size(8.dp).background(if (currentRoute == tab.route) accent else Color.Gray, CircleShape)) },
                label = { Text(tab.label, color = if (currentRoute == tab.route) accent else Color.Gray) }
            )
        }
    }
}

/**
 * Who is in the channel (the socket ids of channel-users, the own one marked). A moderator, the
 * channel's or one by the role the server gives, can kick the others (HomeActions kind 2).
 */
@Composable
fun OnlineUsersSheet(
    onlineUsers: List<Any>,
    activeModeratorId: String,
    myUserId: String,
    myCallSign: String,
    activity: HomeActivity,
    context: Context
) {
    // Starts from the channel-moderator check, where the emptiness test stops two empty ids from
    // matching. remember has no key, so this starting value is computed once each time the sheet
    // enters composition.
    val isModerator = remember { mutableStateOf(activeModeratorId.isNotEmpty() && activeModeratorId == myUserId) }
    // Runs once when the sheet appears and asks the server for the user's own profile. A role of
    // moderator raises the flag, and nothing ever lowers it. A missing data object yields null and
    // leaves the flag unchanged; no error callback is given.
    LaunchedEffect(Unit) {
        AppHelper.instance(context).sendRequest(context, Request.Method.GET, "v1/auth/me", null, { response ->
            if ((response as JSONObject).optJSONObject("data")?.optString("role") == "moderator") isModerator.value = true
            Unit
        }, null)
    }
    // Null when there is no client or socket; then no row matches it.
    val mySocketId = activity.radioClient?.socket?.id
    Column(Modifier.padding(16.dp)) {
        Text("Unit online (${onlineUsers.size})", color = neon, fontSize = 18.sp)
        // Rows follow the order of onlineUsers; each entry is compared with the socket id by
        // equals and shown by toString.
        onlineUsers.forEach { user ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(if (user == mySocketId) "$user ($myCallSign)" else user.toString(), color = panelText, modifier = Modifier.weight(1f).padding(vertical = 4.dp))
                // Moderators see a kick button on every row except their own; a tap builds
                // HomeActions from the activity, that user's text and the context.
                if (isModerator.value && user != mySocketId) {
                    TextButton(onClick = { HomeActions(activity, user.toString(), context).invoke() }) { Text("KELUARKAN", color = Color(0xFFFF5252)) }
                }
            }
        }
    }
}

/** Light text for fields on the dark panels. */
@Composable
internal fun darkFieldColors() = OutlinedTextFieldDefaults.colors(focusedTextColor = panelText, unfocusedTextColor = panelText)

/**
 * Edits the channel's name, description and picture; saving sends them (ChannelUpdateTask) and, on
 * success, reloads the channels keeping this one selected (DeferredAction kind 2).
 */
@Composable
fun ChannelSettingsSheet(
    currentChannel: Channel?,
    imagePicker: ManagedActivityResultLauncher<String, Uri?>,
    selectedImageUri: MutableState<Uri?>,
    channelName: MutableState<String>,
    channelDescription: MutableState<String>,
    viewModel: ChannelViewModel,
    context: Context,
    myCallSign: String,
    showChannelSheet: MutableState<Boolean>
) {
    Column(Modifier.padding(16.dp)) {
        Text("Pengaturan jalur", color = neon, fontSize = 18.sp)
        // The text fields write straight into the caller's MutableState, and Save reads the values
        // from there.
        OutlinedTextField(channelName.value, { channelName.value = it }, label = { Text("Nama") }, colors = darkFieldColors())
        OutlinedTextField(channelDescription.value, { channelDescription.value = it }, label = { Text("Deskripsi") }, colors = darkFieldColors())
        // Asks the launcher for any image type; the label changes once selectedImageUri holds a
        // value.
        Button(onClick = { imagePicker.launch("image/*") }) { Text(if (selectedImageUri.value == null) "Pilih gambar" else "Gambar dipilih") }
        // Without a channel nothing is sent, but the sheet closes either way.
        Button(onClick = {
            currentChannel?.let { channel ->
                val refresh = DeferredAction(viewModel, context, myCallSign, channel, 2)
                val task = ChannelUpdateTask(selectedImageUri.value, context, channel.id, channelName.value, channelDescription.value, refresh)
                // The view model's scope outlives the sheet, which closes at once.
                viewModel.viewModelScope.launch(Dispatchers.IO) { task() }
            }
            showChannelSheet.value = false
        }) { Text("Simpan") }
    }
}

/**
 * Stand-in for the ad SDK's banner (the ads library is not served here): a plain box that shows
 * where the banner goes.
 */
@Composable
fun AdBanner(context: Context, sharedPreferences: SharedPreferences) {
    // Fills the width with a padded, centred label where the banner would go.
    Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
        // The default value and the elvis operator both turn a missing or null id into an empty
        // string, so the label never reads null.
        Text("Iklan " + (sharedPreferences.getString("ads_banner_id", "") ?: ""), color = panelText)
    }
}

/**
 * The volume knob: CallbackAdapter kind 1 draws it (one tick a volume step, lit up to the
 * current volume) on the real canvas, and turning it sets the volume step (ChannelSuspendWorker).
 */
@Composable
fun VolumeDial(currentVolume: Int, maxVolume: Int, onVolumeSet: (Int) -> Unit) {
    // Angle in degrees, kept across recompositions and shared by the drawer and the drag worker.
    val angle = remember { mutableFloatStateOf(0f) }
    // Maps the volume onto a 280-degree sweep centred on zero: 0 gives -140, maxVolume gives 140,
    // and 5 of 10 gives 0. A maxVolume of zero pins the knob at -140 instead of dividing by zero.
    angle.floatValue = if (maxVolume > 0) currentVolume * 280f / maxVolume - 140f else -140f
    // Rebuilt only when the step count changes, since the ticks depend on it; the angle is read
    // through the shared state holder.
    val draw = remember(maxVolume) { CallbackAdapter(maxVolume, 1, angle) }
    // The drag outlives the volume changes it makes: its level follows the volume and the latest
    // callback is read at each step, so the gesture restarts only for a new step count.
    val level = remember { mutableIntStateOf(currentVolume) }
    level.intValue = currentVolume
    val volumeSet = rememberUpdatedState(onVolumeSet)
    Canvas(
        Modifier.size(96.dp).pointerInput(maxVolume) {
            // Each start of the gesture gets a new float state beginning at 0, while angle and
            // level stay the remembered ones.
            ChannelSuspendWorker(maxVolume, angle, { volumeSet.value(it) }, mutableFloatStateOf(0f), level).run(this)
        }
    ) { draw.invoke(ComposeDrawScope(this)) }
}
