/*
 * Phone and code login. One button asks the view model to send a code. The other logs in with the
 * phone, the code, the device model, the local IPv4 address and UploadUtils.oaid. The observers
 * store each config pair, toast when a code is sent or a request fails, and after login open the
 * review home or the main list depending on mobileType. initData fetches the config when the
 * screen starts.
 */
package com.allebex.ekxxhoyn.ui.activity

import android.os.Build
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.allebex.ekxxhoyn.R.id
import com.allebex.ekxxhoyn.base.BaseActivity
import com.allebex.ekxxhoyn.utils.ConfigStore
import com.allebex.ekxxhoyn.utils.KToast
import com.allebex.ekxxhoyn.utils.UploadUtils
import com.allebex.ekxxhoyn.viewmodel.LoginViewModel
import com.allebex.zhacb.ekxxhoyn.R
import java.net.Inet4Address
import java.net.NetworkInterface

class LoginActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_login

    /**
     * Built lazily through ViewModelProvider, so it survives a rotation and every observer sees
     * the same instance.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }

    override fun initView() {
        toolbarConfig.title = "登录"
        toolbarConfig.refreshToolbar()

        val phoneEdit = findViewById<EditText>(id.et_phone)
        val codeEdit = findViewById<EditText>(id.et_code)
        findViewById<TextView>(id.tv_get_code).setOnClickListener {
            // Inputs are trimmed first, so a field of only spaces counts as empty and nothing is
            // sent.
            val phone = phoneEdit.text.toString().trim()
            if (phone.isEmpty()) {
                KToast.info("请输入手机号", Toast.LENGTH_SHORT)
            } else {
                viewModel.sendVerifyCode(phone)
            }
        }
        findViewById<TextView>(id.tv_login).setOnClickListener {
            val phone = phoneEdit.text.toString().trim()
            val code = codeEdit.text.toString().trim()
            if (phone.isEmpty() || code.isEmpty()) {
                KToast.info("请输入手机号和验证码", Toast.LENGTH_SHORT)
            } else {
                viewModel.login(phone, code, Build.MODEL, getIpAddress(), UploadUtils.oaid)
            }
        }
    }

    override fun initObserver() {
        viewModel.configBeanMutableLiveData.observe {
            // A null key is dropped by ConfigStore.put, so only named values are kept.
            ConfigStore.getInstance().put(it.key, it.value)
        }
        viewModel.emptyBeanLiveData.observe {
            KToast.info("验证码已发送", Toast.LENGTH_SHORT)
        }
        // A missing mobileType was saved as 1, so it opens the review home, as on the next start.
        viewModel.loginBeanLiveData.observe {
            if ((it.mobileType ?: 1) == 1) {
                launch<ExamineHomeActivity>(true)
            } else {
                launch<MainActivity>(true)
            }
        }
        viewModel.errorLiveData.observe {
            // An empty server message falls back to a generic retry prompt.
            KToast.info(it.msg.ifEmpty { "请求失败，请稍后重试" }, Toast.LENGTH_SHORT)
        }
    }

    override fun initData() {
        viewModel.getConfig()
    }

    /** The first IPv4 address of this device that is not the loopback one. */
    private fun getIpAddress(): String? = NetworkInterface.getNetworkInterfaces().toList()
        .flatMap { it.inetAddresses.toList() }
        .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress
}
