/*
 * Draws the radar, channel and settings destinations from the values their routes carry. Every
 * user action goes to the activity, its view model or a small action object chosen by a kind
 * number. Each screen is a scrolling Column with the shared padding, and dialogs are drawn after
 * it while a remembered Boolean state is true. Form state lives in remember, so it survives
 * recomposition but starts again from the route's values when the screen leaves composition.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calbevia.ngebrik.data.model.Channel
import org.json.JSONObject

// The screens of the routes that NavHostBuilder registers besides home; each route class hands
// itself in with the values it captured.

private val screenModifier = Modifier.fillMaxSize().padding(16.dp)

/** The units' last reported positions, the own one, and the switch that shares it (HomeEventHandler kind 9). */
@Composable
fun RadarScreen(route: RadarRoute) {
    Column(screenModifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("RADAR UNIT", color = neon, fontSize = 20.sp)
        val me = route.myLocation
        Text(if (me != null) "Lokasi saya: ${me.latitude}, ${me.longitude}" else "Lokasi saya belum diketahui", color = panelText)
        // The handler gets the opposite of the route's flag, and the label changes only when a
        // route with the new flag arrives.
        Button(onClick = { route.activity?.let { HomeEventHandler(it, 9).invoke(!route.isSharing) } }) {
            Text(if (route.isSharing) "BAGIKAN LOKASI: AKTIF" else "BAGIKAN LOKASI: MATI")
        }
        if (route.unitLocations.isEmpty()) Text("Belum ada unit yang berbagi lokasi", color = panelText)
        // Each value is cast to JSONObject, so any other type throws ClassCastException, and a
        // missing lat or lng prints as NaN.
        route.unitLocations.forEach { (callSign, data) ->
            val unit = data as JSONObject
            Text("$callSign  ${unit.optDouble("lat")}, ${unit.optDouble("lng")}", color = panelText)
        }
    }
}

/**
 * The channel list: a public channel is joined at once, a private one with the password asked for
 * first (DeferredAction kind 0); the radio screen opens once the server confirms the channel. The
 * list is reloaded on opening, keeping the channel that is saved when its answer arrives (kind 2,
 * given no channel), and on request, following the service's channel (kind 1).
 */
@Composable
fun ChannelScreen(route: ChannelRoute) {
    val activity = route.activity
    // Remembered per activity, so every recomposition shares one joiner.
    val joiner = remember(activity) { ChannelJoiner(activity) { HomeActions("channel", NavTab("home", "Radio"), route.navController, 0).invoke() } }
    val dialogVisible = remember { mutableStateOf(false) }
    // Index of the private channel whose password the dialog asks for.
    val selectedIndexForPass = remember { mutableIntStateOf(0) }
    val passwordInput = remember { mutableStateOf("") }
    val channels = activity.getChannels()
    val current = activity.getCurrentChannelIndex()
    LaunchedEffect(Unit) {
        // Not the channel shown now: a join that the server confirms before the list arrives has
        // saved its channel, and reselecting the one shown at opening would move the panel back.
        DeferredAction(activity.getViewModel(), route.context, route.callSign, null, 2).invoke()
    }
    Column(screenModifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("DAFTAR JALUR", color = neon, fontSize = 20.sp)
        TextButton(onClick = { DeferredAction(activity, route.context, route.callSign, route.radioService, 1).invoke() }) {
            Text("MUAT ULANG", color = panelText)
        }
        // Both join paths use the clicked row's index, so the rows must follow the activity's list
        // order.
        channels.forEachIndexed { index, channel: Channel ->
            Column(Modifier.fillMaxWidth().background(if (index == current) Color(0xFF1B5E20) else Color(0xFF1E1E1E)).clickable {
                if (channel.isPrivate) {
                    selectedIndexForPass.intValue = index
                    // Clears the last typed password before the dialog opens.
                    passwordInput.value = ""
                    dialogVisible.value = true
                } else {
                    joiner.joinWithPassword(index, null)
                }
            }.padding(12.dp)) {
                Text((if (channel.isPrivate) "[PRIVAT] " else "") + channel.name, color = panelText, fontSize = 18.sp)
                Text("${channel.frequency} MHz · ${channel.onlineCount} unit", color = Color.Gray)
            }
        }
    }
    // Confirm hands the joiner and the visibility, index and password states to a DeferredAction,
    // while dismissing or Batal only hides the dialog.
    if (dialogVisible.value) {
        AlertDialog(
            onDismissRequest = { dialogVisible.value = false },
            title = { Text("Kata sandi jalur") },
            text = { OutlinedTextField(passwordInput.value, { passwordInput.value = it }, label = { Text("Kata sandi") }) },
            confirmButton = { TextButton(onClick = { DeferredAction(joiner, dialogVisible, selectedIndexForPass, passwordInput).invoke() }) { Text("GABUNG") } },
            dismissButton = { TextButton(onClick = { dialogVisible.value = false }) { Text("Batal") } }
        )
    }
}

/**
 * The profile (full name, province and city, picture) saved as one multipart upload, the radio
 * switch (HomeEventHandler kind 13) and logout (HomeActions kind 1).
 */
@Composable
fun SettingsScreen(route: SettingsRoute) {
    val activity = route.activity
    val context = route.context
    // Fields take the route's values once; remember has no keys, so later route changes do not
    // reset them.
    val fullName = remember { mutableStateOf(route.fullName) }
    val provinceName = remember { mutableStateOf(route.province ?: "") }
    // Holds the chosen city's id, and picking a new province resets it to 0 along with the city
    // name.
    val selectedCityId = remember { mutableStateOf(route.cityIndex) }
    val selectedCityName = remember { mutableStateOf(route.city ?: "") }
    val provinceDialog = remember { mutableStateOf(false) }
    val cityDialog = remember { mutableStateOf(false) }
    // Passed to saveProfile as it is, so it stays null when no image was picked.
    val selectedImageUri = remember { mutableStateOf<Uri?>(null) }
    val avatarUrl = remember { mutableStateOf(route.photoUrl ?: "") }
    // Asks for any image type, and the result, which is null when the user backs out, goes to
    // MultiCallback.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { MultiCallback(selectedImageUri, avatarUrl).invoke(it) }
    LaunchedEffect(Unit) {
        if (route.provinces.isEmpty()) activity.getViewModel().loadRegions(context, 0)
    }
    Column(screenModifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("PROFIL ${route.callSign}", color = neon, fontSize = 20.sp)
        OutlinedTextField(fullName.value, { fullName.value = it }, label = { Text("Nama lengkap") }, colors = darkFieldColors())
        Button(onClick = { provinceDialog.value = true }) { Text(provinceName.value.ifEmpty { "Pilih provinsi" }) }
        // Opens the city dialog through MultiCallback, which gets the city list and the dialog
        // state.
        Button(onClick = { MultiCallback(route.cities, 8, cityDialog).invoke(true) }) { Text(selectedCityName.value.ifEmpty { "Pilih kota" }) }
        Button(onClick = { picker.launch("image/*") }) { Text(if (avatarUrl.value.isEmpty()) "Pilih foto" else "Foto dipilih") }
        // On success the profile name shown on screen becomes the trimmed name.
        Button(onClick = { saveProfile(context, fullName.value, selectedCityId.value, selectedImageUri.value) { activity.profileName.value = it } }) {
            Text("SIMPAN PROFIL")
        }
        val radioOn = activity.radioOn.value
        // radioOn is read at composition, so a click asks for the opposite of what the button
        // shows.
        Button(onClick = { HomeEventHandler(activity, 13).invoke(!radioOn) }) { Text(if (radioOn) "RADIO: AKTIF" else "RADIO: MATI") }
        Button(onClick = { HomeActions(activity, context, route.activityToFinish, 1).invoke() }) { Text("KELUAR") }
    }
    if (provinceDialog.value) {
        // Province items are pairs of a numeric id and a name; a pick clears the city, closes the
        // dialog and passes the id to MultiCallback kind 4.
        RegionDialog("Provinsi", route.provinces, provinceDialog) { province ->
            provinceName.value = province.second as String
            selectedCityId.value = 0
            selectedCityName.value = ""
            provinceDialog.value = false
            // The id may arrive as any Number, so it is narrowed to Int.
            MultiCallback(activity, 4, context).invoke((province.first as Number).toInt())
        }
    }
    if (cityDialog.value) {
        RegionDialog("Kota", route.cities, cityDialog) { city -> DeferredAction(city, selectedCityId, selectedCityName, cityDialog, 3).invoke() }
    }
}

/** An empty name is refused here; the server answers the rest (an unknown city, say) with its message. */
private fun saveProfile(context: Context, name: String, cityId: Int, image: Uri?, onSaved: (String) -> Unit) {
    // isBlank also rejects names made only of whitespace, so nothing is sent for them.
    if (name.isBlank()) {
        Toast.makeText(context, "Nama tidak boleh kosong!", Toast.LENGTH_SHORT).show()
        return
    }
    // The name is trimmed both for the upload and for onSaved, so leading spaces never reach the
    // server or the screen.
    AppHelper.instance(context).uploadProfile(context, name.trim(), cityId, image, { response ->
        val json = response as JSONObject
        // A missing success flag counts as failure, yet the server's message, or the default text,
        // is still shown.
        if (json.optBoolean("success")) onSaved(name.trim())
        Toast.makeText(context, json.optString("message", "Profil tersimpan"), Toast.LENGTH_SHORT).show()
    }, { _ -> Toast.makeText(context, "Gagal menyimpan profil", Toast.LENGTH_SHORT).show() })
}

/** Picks a province or city from the regions API's list. */
@Composable
fun RegionDialog(title: String, items: List<Any?>, visible: MutableState<Boolean>, onPick: (FormField) -> Unit) {
    // Closes only by dismissing or pressing Tutup; picking an item leaves closing to onPick.
    AlertDialog(
        onDismissRequest = { visible.value = false },
        confirmButton = { TextButton(onClick = { visible.value = false }) { Text("Tutup") } },
        title = { Text(title) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // Every item must be a FormField, or the cast throws on click; the label is the
                // item's toString.
                items.forEach { item -> TextButton(onClick = { onPick(item as FormField) }) { Text(item.toString()) } }
            }
        }
    )
}
