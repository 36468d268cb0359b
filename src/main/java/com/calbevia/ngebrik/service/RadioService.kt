package com.calbevia.ngebrik.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

class RadioService : Service() {
    inner class RadioBinder : Binder() {
        fun getService(): RadioService = this@RadioService
    }

    private val binder = RadioBinder()

    override fun onBind(intent: Intent?): IBinder = binder
}
