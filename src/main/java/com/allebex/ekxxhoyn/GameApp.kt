package com.allebex.ekxxhoyn

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.facebook.drawee.backends.pipeline.Fresco
import com.tencent.mmkv.MMKV

class GameApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Both statics are set here, so getSharedPreferences returns null until onCreate has run.
        application = this
        sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE)
        MMKV.g(this)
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
