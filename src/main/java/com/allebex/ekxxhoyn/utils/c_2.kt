package com.allebex.ekxxhoyn.utils

object c_2 {
    /** Whether a stored key can be used for a request. */
    fun b(key: String?): Boolean = !key.isNullOrEmpty()
}
