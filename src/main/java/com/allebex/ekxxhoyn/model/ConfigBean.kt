/*
 * One key and value pair from the server's config.
 */
package com.allebex.ekxxhoyn.model

import androidx.annotation.Keep

@Keep
data class ConfigBean(
    var key: String? = null,
    var value: String? = null
)
