package com.allebex.ekxxhoyn.utils

object KeyUtils {
    /** Whether a stored key can be used for a request. */
    fun isUsable(key: String?): Boolean = !key.isNullOrEmpty()
}
