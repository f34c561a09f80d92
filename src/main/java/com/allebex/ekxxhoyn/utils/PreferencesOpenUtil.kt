/*
 * Thin wrappers over the preferences from GameApp. Writes use apply, so they are queued rather
 * than awaited. If GameApp returns no preferences, writes do nothing and getters return null.
 */
package com.allebex.ekxxhoyn.utils

import com.allebex.ekxxhoyn.GameApp

/**
 * Reads and writes the app's "data" preferences, the ones SplashActivity reads through GameApp.
 */
object PreferencesOpenUtil {

    fun saveInt(key: String, value: Int) {
        GameApp.getSharedPreferences()?.edit()?.putInt(key, value)?.apply()
    }

    fun saveString(key: String, value: String?) {
        GameApp.getSharedPreferences()?.edit()?.putString(key, value)?.apply()
    }

    fun saveBool(key: String, value: Boolean) {
        GameApp.getSharedPreferences()?.edit()?.putBoolean(key, value)?.apply()
    }

    /**
     * A missing key reads as "" here, unlike ConfigStore.get, which gives null.
     */
    fun getString(key: String): String? = GameApp.getSharedPreferences()?.getString(key, "")

    fun getBool(key: String): Boolean? = GameApp.getSharedPreferences()?.getBoolean(key, false)
}
