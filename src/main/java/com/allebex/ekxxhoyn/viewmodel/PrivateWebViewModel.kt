/*
 * Fetches one backend value by key off the main thread and publishes it as a ConfigBean to
 * valueMutableLiveData. When the request fails, the code is not 200 or data is null, it posts
 * ErrorBean(2) to errorLiveData instead.
 */
package com.allebex.ekxxhoyn.viewmodel

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.allebex.ekxxhoyn.model.ConfigBean
import com.allebex.ekxxhoyn.model.ErrorBean

import kotlin.LazyThreadSafetyMode

import l1.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PrivateWebViewModel: ViewModel() {
    val valueMutableLiveData: MutableLiveData<ConfigBean> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<ConfigBean>()
    }
    /**
     * 获取失败
     */
    val errorLiveData: MutableLiveData<ErrorBean> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<ErrorBean>()
    }
    @SuppressLint("CheckResult")
    fun getValue(key:String) {

        // The check runs in map on the main thread. Throwing there sends bad responses to the same
        // error callback as network failures.
        ApiClient.getInstance().service.getValue(key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map {
            if (it.code==200&&it.data!=null){
                it.data!!
            }else{
                throw Exception()
            }
        }.subscribe({
            valueMutableLiveData.value =  it
        },{
            errorLiveData.value = ErrorBean(2)
        })

    }
}
