package com.allebex.ekxxhoyn.utils

import com.allebex.ekxxhoyn.GameApp

/**
 * The remote config values, kept in the app's preferences so they outlive a restart.
 */
class d_2 private constructor() {

    fun a(key: String): String = d(key) ?: ""

    fun d(key: String): String? = GameApp.getSharedPreferences()?.getString(key, null)

    fun put(key: String?, value: String?) {
        if (key != null) PreferencesOpenUtil.saveString(key, value)
    }

    companion object {
        private val instance = d_2()

        fun b() = instance
    }
}
