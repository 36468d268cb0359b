/*
 * A started and bound service: the screen gets the instance through RadioBinder and keeps the
 * radio objects and callbacks in its public fields, which the service itself never reads. Each
 * start either ends the service or posts the notification and enters the foreground. START_STICKY
 * lets the system restart it with a null intent, and the notification from that start opens the
 * home screen without session extras.
 */
package com.calbevia.ngebrik.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import com.calbevia.ngebrik.ui.HomeActivity
import unnamed.RadioClient
import unnamed.WebRtcManager

/**
 * Keeps the radio alive while the home screen comes and goes: a foreground service with an
 * ongoing notification that holds the signalling client, the peer manager and the current
 * channel id. ACTION_STOP_RADIO_SERVICE ends it.
 */
class RadioService : Service() {
    inner class RadioBinder : Binder() {
        /**
         * Returns the running service itself, so whatever a caller sets on it is what the service
         * holds.
         */
        fun getService(): RadioService = this@RadioService
    }

    private val binder = RadioBinder()

    var radioClient: RadioClient? = null
    var peerConnectionManager: WebRtcManager? = null
    var channelId: String? = null

    // Cleared when the radio is switched off, so no audio or status reaches a closed screen.
    @JvmField
    var audioCallback: (() -> Unit)? = null
    @JvmField
    var statusCallback: (() -> Unit)? = null

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Checked before any notification work, so a stop never posts one; START_NOT_STICKY keeps
        // the system from restarting it.
        if (intent?.action == "ACTION_STOP_RADIO_SERVICE") {
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            return START_NOT_STICKY
        }
        val manager = getSystemService(NotificationManager::class.java)!!
        // Creating a channel that already exists changes nothing but its name, so this runs on
        // every start.
        manager.createNotificationChannel(NotificationChannel(CHANNEL, "Radio", NotificationManager.IMPORTANCE_LOW))
        // The tap brings back the running home screen, or opens one with the session (CALL_SIGN,
        // ACCESS_TOKEN) that the screen started this service with.
        val home = Intent(this, HomeActivity::class.java).putExtras(intent?.extras ?: Bundle())
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // One request code with FLAG_UPDATE_CURRENT means each start refreshes the extras of the
        // same pending intent instead of making another.
        val open = PendingIntent.getActivity(this, 0, home, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = Notification.Builder(this, CHANNEL)
            .setContentTitle("Radio aktif")
            .setContentText("Radio tetap menyala di latar belakang")
            .setSmallIcon(android.R.drawable.ic_btn_speak_now)
            .setContentIntent(open)
            .setOngoing(true)
            .build()
        // The microphone type needs the microphone permission, which the screen may still be asking for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        return START_STICKY
    }

    companion object {
        private const val CHANNEL = "radio"
        private const val NOTIFICATION_ID = 1
    }
}
