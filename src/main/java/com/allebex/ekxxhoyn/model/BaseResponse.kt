/*
 * Generic response envelope; Gson fills code, data and msg by their JSON names.
 */
package com.allebex.ekxxhoyn.model

import com.google.gson.annotations.SerializedName

open class BaseResponse<T>(

    @SerializedName("code")
    val code : Int,

    @SerializedName("data")
    val data : T,

    @SerializedName("msg")
    val msg : String ?= null
)
