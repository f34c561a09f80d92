package com.allebex.ekxxhoyn.utils

import android.annotation.SuppressLint
import android.content.Context
import io.reactivex.schedulers.Schedulers
import l1.ApiClient

object UploadUtils {

    /** This device's id, filled by v.DeviceId at start. */
    var oaid: String? = null

    /** Posts one event to the backend; a failed upload is dropped. */
    @SuppressLint("CheckResult")
    fun upload(context: Context, oaid: String?, action: String, time: Long) {
        ApiClient.getInstance().service.upload(oaid, action, time).subscribeOn(Schedulers.io()).subscribe({}, {})
    }
}
