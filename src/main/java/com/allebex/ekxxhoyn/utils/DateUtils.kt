/*
 * Formats the current moment as yyyy-MM-dd HH:mm:ss text in the device's default locale and time
 * zone.
 */
package com.allebex.ekxxhoyn.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
}
