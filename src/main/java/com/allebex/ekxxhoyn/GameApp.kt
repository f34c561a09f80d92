package com.allebex.ekxxhoyn

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.facebook.drawee.backends.pipeline.Fresco
import com.tencent.mmkv.MMKV

class GameApp : Application() {

    // Set once the base context is attached, so getInstance works before onCreate
    // (e.g. from a content provider).
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        application = this
    }

    override fun onCreate() {
        super.onCreate()
        // getSharedPreferences returns null until onCreate has run.
        sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE)
        MMKV.initialize(this)
        Fresco.initialize(this)
    }

    companion object {
        private var application: GameApp? = null

        fun getInstance(): GameApp {
            return application ?: GameApp()
        }
        private var sharedPreferences: SharedPreferences? = null

        fun getSharedPreferences() = sharedPreferences

    }
}
