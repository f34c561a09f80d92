package com.allebex.ekxxhoyn.utils

import com.allebex.ekxxhoyn.GameApp

/**
 * The remote config values, kept in the app's preferences so they outlive a restart.
 */
class ConfigStore private constructor() {

    fun getOrEmpty(key: String): String = get(key) ?: ""

    fun get(key: String): String? = GameApp.getSharedPreferences()?.getString(key, null)

    fun put(key: String?, value: String?) {
        if (key != null) PreferencesOpenUtil.saveString(key, value)
    }

    companion object {
        private val instance = ConfigStore()

        fun getInstance() = instance
    }
}
