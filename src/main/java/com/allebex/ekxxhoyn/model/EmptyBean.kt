/*
 * Minimal data holder with only an optional id, defaulting to null.
 */
package com.allebex.ekxxhoyn.model

data class EmptyBean(
    var id: String? = null
)
