/*
 * Login user record; every field is nullable with a null default, so absent values stay null.
 */
package com.allebex.ekxxhoyn.model

import androidx.annotation.Keep

@Keep
data class LoginBean (
    var phone : String? = null,
    var device : String? = null,
    var mobileType : Int? = null,
    var state :Int? = null,
    var crtTime : String? = null,
    var updTime: String? = null,
    var ip : String? = null,
    var userLevel: Int? = null,


){

}
