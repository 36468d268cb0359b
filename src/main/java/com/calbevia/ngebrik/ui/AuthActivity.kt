/*
 * onCreate starts the province load and the update check before the Compose form is set, so
 * neither waits for input. The form keeps its choices in remembered state: picking a province
 * clears the city and loads that province's cities into the view model, and the city dialog shows
 * that list. login checks the call sign and city, then posts them with the device id and messaging
 * token. On success it stores the tokens, opens the home screen and finishes this one, so back
 * does not return to it.
 */
package com.calbevia.ngebrik.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.android.volley.Request
import com.google.firebase.messaging.FirebaseMessaging
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.ChannelViewModel
import unnamed.DeferredAction
import unnamed.MultiCallback
import unnamed.RegionDialog

/**
 * The launcher: the user gives a call sign and picks province and city, the server logs the
 * device in, and the tokens and user id go to NGEBRIK_PREF before the home screen opens.
 */
class AuthActivity : ComponentActivity() {
    private val viewModel: ChannelViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Here the level is 0; after a province is picked, the same call takes that province's id.
        viewModel.loadRegions(this, 0)
        checkUpdate()
        setContent { LoginScreen() }
    }

    /** The backend's check-update answer carries the ads settings that the home screen reads. */
    private fun checkUpdate() {
        // A failure is only logged, so the stored ads settings keep their earlier values.
        AppHelper.instance(this).sendRequest(this, Request.Method.GET, "v1/check-update", null, { response ->
            val ads = (response as JSONObject).optJSONObject("ads_config")
            // With no ads_config, show is stored as false and the banner id as null, and putString
            // with null removes that key.
            getSharedPreferences("NGEBRIK_PREF", Context.MODE_PRIVATE).edit()
                .putBoolean("ads_show", ads?.optBoolean("show_ads", false) ?: false)
                .putString("ads_banner_id", ads?.optString("banner_ad_unit_id"))
                .apply()
        }, { error -> Log.e("NGEBRIK", "Cek update gagal: $error") })
    }

    @Composable
    private fun LoginScreen() {
        val callSign = remember { mutableStateOf("") }
        val selectedProvince = remember { mutableStateOf("") }
        // 0 means no city yet; login refuses it, and a new province resets to it.
        val selectedCityId = remember { mutableStateOf(0) }
        val selectedCityName = remember { mutableStateOf("") }
        val provinceDialog = remember { mutableStateOf(false) }
        val cityDialog = remember { mutableStateOf(false) }
        // Letters and digits only, at most 10; MultiCallback kind 0 upper-cases what fits.
        val onCallSign = remember { MultiCallback(Regex("[A-Za-z0-9]{0,10}"), 0, callSign) }
        val cities = viewModel.cities.value
        Column(
            Modifier.fillMaxSize().background(Color(0xFF0D0D0D)).padding(24.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("RADIO PTT", color = Color(0xFF00FF41))
            OutlinedTextField(callSign.value, { onCallSign.invoke(it) }, label = { Text("Call sign") })
            Button(onClick = { provinceDialog.value = true }) {
                Text(selectedProvince.value.ifEmpty { "Pilih provinsi" })
            }
            Button(onClick = { MultiCallback(cities, 8, cityDialog).invoke(true) }) {
                Text(selectedCityName.value.ifEmpty { "Pilih kota" })
            }
            Button(onClick = { login(callSign.value, selectedCityId.value) }) { Text("MASUK") }
        }
        if (provinceDialog.value) {
            RegionDialog("Provinsi", viewModel.provinces.value, provinceDialog) { province ->
                selectedProvince.value = province.second as String
                // The old city belongs to the previous province, so it is cleared and login
                // refuses until a new one is picked.
                selectedCityId.value = 0
                selectedCityName.value = ""
                provinceDialog.value = false
                viewModel.loadRegions(this, (province.first as Number).toInt())
            }
        }
        if (cityDialog.value) {
            RegionDialog("Kota", cities, cityDialog) { city ->
                DeferredAction(city, selectedCityId, selectedCityName, cityDialog, 3).invoke()
            }
        }
    }

    private fun login(callSign: String, cityId: Int) {
        // Both checks end with a toast before anything is sent.
        if (callSign.isEmpty()) {
            Toast.makeText(this, "Call sign wajib diisi!", Toast.LENGTH_SHORT).show()
            return
        }
        if (cityId == 0) {
            Toast.makeText(this, "Pilih kota dulu!", Toast.LENGTH_SHORT).show()
            return
        }
        val prefs = getSharedPreferences("NGEBRIK_PREF", Context.MODE_PRIVATE)
        val body = JSONObject()
            .put("call_sign", callSign)
            .put("android_id", Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "")
            .put("city_id", cityId)
            .put("fcm_token", FirebaseMessaging.getInstance().blockingGetToken())
        AppHelper.instance(this).sendRequest(this, Request.Method.POST, "v1/auth/login", body, { response ->
            val json = response as JSONObject
            val user = json.getJSONObject("user")
            // getString throws when a field is missing, and it does so before apply, so the tokens
            // and the user id are stored all together or not at all.
            val accessToken = json.getString("accessToken")
            prefs.edit()
                .putString("access_token", accessToken)
                .putString("refresh_token", json.getString("refreshToken"))
                .putString("user_id", user.getString("id"))
                .apply()
            // The server's call sign wins when present; the access token goes in the intent as
            // well as in the preferences.
            startActivity(
                Intent(this, HomeActivity::class.java)
                    .putExtra("CALL_SIGN", user.optString("call_sign", callSign))
                    .putExtra("ACCESS_TOKEN", accessToken)
            )
            finish()
        }, { error ->
            Log.e("NGEBRIK", "Login gagal: $error")
            Toast.makeText(this, "Login gagal, coba lagi", Toast.LENGTH_SHORT).show()
        })
    }
}
