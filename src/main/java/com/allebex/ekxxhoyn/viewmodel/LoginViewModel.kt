/*
 * Runs three network calls (backend config, phone login and sending a verification code) on the io
 * scheduler and delivers their results on the main thread. Each call posts success to its own
 * LiveData and any failure to the shared errorLiveData. The failures are tagged with ErrorBean
 * numbers 1, 3 and 5, so one observer can tell the requests apart. Login also reports start and
 * end events through uploadActiveData and saves the user's details before publishing.
 */
package com.allebex.ekxxhoyn.viewmodel

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.allebex.ekxxhoyn.GameApp
import com.allebex.ekxxhoyn.model.ConfigBean
import com.allebex.ekxxhoyn.model.EmptyBean
import com.allebex.ekxxhoyn.model.ErrorBean
import com.allebex.ekxxhoyn.model.LoginBean
import com.allebex.ekxxhoyn.utils.DateUtils
import com.allebex.ekxxhoyn.utils.PreferencesOpenUtil
import com.allebex.ekxxhoyn.utils.UploadUtils

import kotlin.LazyThreadSafetyMode

import l1.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginViewModel : ViewModel() {


    /**
     * 登录
     */
    val loginBeanLiveData: MutableLiveData<LoginBean> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData()
    }

    /**
     * 获取后台配置
     */
    val configBeanMutableLiveData: MutableLiveData<ConfigBean> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData()
    }
    /**
     * 获取失败
     */
    val errorLiveData: MutableLiveData<ErrorBean> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData()
    }

    /**
     * 验证码
     */

    val emptyBeanLiveData:MutableLiveData<EmptyBean> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData()
    }

    //获取后台配置
    @SuppressLint("CheckResult")
    fun getConfig() {
        // The map runs after observeOn, so it runs on the main thread. Throwing there sends a
        // non-200 code or null data to the same error callback as a network failure.
        ApiClient.getInstance().service.getConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map {
            if (it.code == 200 && it.data != null) {
                it.data!!
            } else {
                throw Exception()
            }
        }.subscribe({
            configBeanMutableLiveData.value = it
        }, {
            // Any failure gives ErrorBean(1), with no server code or message.
            errorLiveData.value = ErrorBean(1)
        })

    }

    ///登录
    /**
     * @param phone 手机
     * @param code 验证码
     * @param ip ip地址
     *
     */
    @SuppressLint("CheckResult")
    fun login(
        phone: String?,
        code: String?,
        device: String?,
        ip: String?,
        oaid: String?
    ) {
        uploadActiveData("登录开始", DateUtils.now())
        ApiClient.getInstance().service.login(phone, code, device, ip, oaid).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (it.code == 200 && it.data != null) {
                    uploadActiveData("登录结束-成功", DateUtils.now())
                    // Falls back to 1 when the server sends no mobileType.
                    PreferencesOpenUtil.saveInt(
                        "mobileType",
                        it.data!!.mobileType ?: 1
                    )//保存手机类型
                    PreferencesOpenUtil.saveString("phone", phone)//保存手机号
                    PreferencesOpenUtil.saveString("ip", ip)//保存ip地址

                    // This is set after the preferences are saved, so observers can already read
                    // them.
                    loginBeanLiveData.value = it.data
                } else {
                    // A server rejection keeps its code and message (empty when null), unlike the
                    // transport failure below, which gives ErrorBean(3) alone.
                    errorLiveData.value = ErrorBean(3, it.code, it.msg ?: "")
                    uploadActiveData("登录结束-失败", DateUtils.now())
                }
            }, {

                uploadActiveData("登录结束-失败", DateUtils.now())
                errorLiveData.value = ErrorBean(3)
            })
    }

    //获取验证码
    fun sendVerifyCode(mobileStr: String?) {
        // Only the code is checked, so null data still counts as success. Success emits a new
        // EmptyBean purely as a signal.
        ApiClient.getInstance().service.sendCode(mobileStr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map {
            if (it.code == 200) {
                it
            } else {
                throw Exception()
            }
        }.subscribe({
            emptyBeanLiveData.value = EmptyBean()
        }, {
            errorLiveData.value = ErrorBean(5)
        })

    }

    fun uploadActiveData(action: String?, dateTime: String?){
        // Sends the action, or an empty string when it is null, with the current time in
        // milliseconds.
        UploadUtils.upload(GameApp.getInstance(),UploadUtils.oaid, action ?: "", System.currentTimeMillis())
    }
}
