/*
 * Shows a toast through the application context, so any caller can use it without an activity.
 */
package com.allebex.ekxxhoyn.utils

import android.widget.Toast
import com.allebex.ekxxhoyn.GameApp

object KToast {

    fun info(msg: String, duration: Int) {
        Toast.makeText(GameApp.getInstance(), msg, duration).show()
    }
}
