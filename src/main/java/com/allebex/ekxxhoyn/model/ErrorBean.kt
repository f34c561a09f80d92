/*
 * Error fields with zero or empty defaults; @Keep stops shrinking from renaming them.
 */
package com.allebex.ekxxhoyn.model

import androidx.annotation.Keep

@Keep
data class ErrorBean(

    var status : Int = 0,
    var code : Int = 0,
    var msg : String = ""
)
