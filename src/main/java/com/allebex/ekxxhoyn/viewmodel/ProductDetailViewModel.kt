/*
 * Fetches a configuration value by key and publishes either the value or an error code to
 * observers through LiveData, and forwards user actions to the upload utility.
 */
package com.allebex.ekxxhoyn.viewmodel

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.allebex.ekxxhoyn.GameApp
import com.allebex.ekxxhoyn.model.ConfigBean
import com.allebex.ekxxhoyn.model.ErrorBean
import com.allebex.ekxxhoyn.utils.UploadUtils

import kotlin.LazyThreadSafetyMode

import l1.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProductDetailViewModel : ViewModel() {
    val valueMutableLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<ConfigBean>() }
    val errorLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<ErrorBean>() }

    @SuppressLint("CheckResult")
    fun getValue(key: String) {
        // The request runs on the IO scheduler, while the mapping and callbacks run on the main
        // thread, so they can set LiveData values directly.
        ApiClient.getInstance().service.getValue(key).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).map { t ->
                // Only a 200 response carrying data counts as success
                if (t.code == 200 && t.data != null) {
                    t.data
                } else {
                    throw Exception()
                }
            }.subscribe({
                valueMutableLiveData.value = it
            }, {
                // Network failures and rejected responses both end here and are reported as
                // ErrorBean with code 2.
                errorLiveData.value = ErrorBean(2)
            })
    }

    fun uploadActiveData(action: String?, time: String, url: Any?) {
        // A null action is sent as an empty string, stamped with the current epoch milliseconds.
        UploadUtils.upload(
            GameApp.getInstance(),
            UploadUtils.oaid,
            action ?: "",
            System.currentTimeMillis()
        )
    }
}
