/*
 * Serves as the launch screen: it asks ConfigRequest for the remote config and, from the callback,
 * either opens the next screen or shows the privacy dialog. initData starts the request, and
 * handleConfigResult makes the routing choice. On a first launch, "started" is unset, so the
 * dialog is shown. Accepting the dialog saves "started" so that later launches skip it. isResume
 * is set in onResume and decides whether the back key closes the splash while the dialog is up.
 */
package com.allebex.ekxxhoyn.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import com.allebex.ekxxhoyn.GameApp
import com.allebex.ekxxhoyn.base.BaseActivity
import com.allebex.ekxxhoyn.ui.dialog.SplashPrivacyDialog
import com.allebex.ekxxhoyn.utils.ConfigStore
import com.allebex.ekxxhoyn.utils.KeyUtils
import com.allebex.ekxxhoyn.utils.PreferencesOpenUtil
import com.allebex.ekxxhoyn.utils.PrivacyOperateListener
import com.allebex.zhacb.ekxxhoyn.R
import kotlinx.android.synthetic.main.activity_splash.*
import l1.ApiClient
import l1.ConfigRequest

class SplashActivity : BaseActivity() {

    /**
     * Only onResume writes this field, and only ever to true. The dialog's key listener reads it.
     */
    private var isResume: Boolean = false

    override val layoutId: Int
        get() = R.layout.activity_splash
    override val needToolbar: Boolean
        get() = false
    override val isFullScreen: Boolean
        get() = true

    override fun initView() {
        v.DeviceId.fillOaid(applicationContext)
    }

    override fun initObserver() {

    }

    override fun initData() {
        // Routing happens only inside the request callback, so the splash stays on screen until
        // ConfigRequest answers.
        getDomainUrl()
    }

    /**
     * Picks the key for the remote config request: the stored "api_key" when KeyUtils.isUsable
     * accepts it, otherwise ApiClient.DEFAULT_KEY. Both paths pass only the first callback value
     * on to handleConfigResult.
     */
    private fun getDomainUrl() {
        val apiKey = ConfigStore.getInstance().getOrEmpty("api_key")
	    if (KeyUtils.isUsable(apiKey)) {
            ConfigRequest.getInstance().request(apiKey) { ok, _ ->
                handleConfigResult(ok)
            }
        }else {
		    ConfigRequest.getInstance().request(ApiClient.DEFAULT_KEY) { ok, _ ->
                handleConfigResult(ok)
            }
	    }
    }

    /**
     * Routes after the config call. Until the privacy dialog has been accepted ("started" is
     * false), only the dialog is shown. Afterwards, a true result sends users without a saved phone
     * to login, mobileType 1 to ExamineHomeActivity, and any other type to MainActivity.
     */
    private fun handleConfigResult(ok: Boolean) {
        val sharedPreferences = GameApp.getSharedPreferences()
        // These reads are nullable because getSharedPreferences() may return null. A null
        // "started" does not equal true, so the privacy dialog is shown in that case.
        val started = sharedPreferences?.getBoolean("started", false)
        val phone = sharedPreferences?.getString("phone", "")
        // A missing mobileType reads as 0. So a saved non-empty phone with no type goes to
        // MainActivity, because 0 is not 1.
        val type = sharedPreferences?.getInt("mobileType", 0)
        if (started == true) {
            if (ok) {
                //判断手机号是否为空
                if (TextUtils.isEmpty(phone)) {
                    startActivity(Intent(this, LoginActivity::class.java))
                } else {
                    if (type != null) {
                        if (type == 1) {
                            startActivity(Intent(this, ExamineHomeActivity::class.java))
                        } else {
                            startActivity(Intent(this, MainActivity::class.java))
                        }
                    } else {
                        startActivity(Intent(this, MainActivity::class.java))
                    }
                }
                // Finishing here keeps back from returning to the splash from the screen just
                // opened.
                this.finish()
            } else {
                // A false result sends the user to login whatever phone is saved.
                startActivity(Intent(this, LoginActivity::class.java))
                this.finish()
            }
        } else {
            // View.post queues showPrivacyDialog on the UI thread, so the dialog is built on the
            // main thread whatever thread the callback ran on.
            ivPic.post {
                showPrivacyDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isResume = true
    }

    private fun showPrivacyDialog() {
        val splashPrivacyDialog = SplashPrivacyDialog(this)
        // The listener returns true for every key, so the dialog consumes all keys and never
        // cancels itself. Back finishes the activity only while isResume is still false.
        splashPrivacyDialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK && !isResume) {
                this.finish()
            }
            true
        }
        splashPrivacyDialog.setOperateListener(object : PrivacyOperateListener {
            override fun topBtnClicked() {
                // Saving "started" here is what makes handleConfigResult skip the dialog on later
                // launches. Login then opens directly, without checking the config result.
                PreferencesOpenUtil.saveBool("started", true)
                splashPrivacyDialog.dismiss()
                startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                this@SplashActivity.finish()
            }

            override fun clickedZcxy() {
                // tag 1 marks this link and tag 2 marks the one opened by clickedYsxy. The url
                // falls back to a fixed literal when ConfigStore has no "zc_key".
                val bundle = Bundle()
                bundle.putInt("tag", 1)
                val zcxy = ConfigStore.getInstance().get("zc_key")
                if (zcxy.isNullOrEmpty()) {
                    bundle.putString("url", "kfjejwjx")
                } else {
                    bundle.putString("url", zcxy)
                }
                this@SplashActivity.startActivity(
                    Intent(
                        this@SplashActivity,
                        PrivateWebActivity::class.java
                    ).putExtra(KEY_OF_PARA_BUNDLE, bundle)
                )
            }

            override fun clickedYsxy() {
                val bundle = Bundle()
                bundle.putInt("tag", 2)
                // A null or empty "pri_key" falls back to a fixed literal, the same way as in
                // clickedZcxy.
                val ysxy = ConfigStore.getInstance().get("pri_key")
                if (ysxy.isNullOrEmpty()) {
                    bundle.putString("url", "mfjejwhsx")
                } else {
                    bundle.putString("url", ysxy)
                }
                this@SplashActivity.startActivity(
                    Intent(
                        this@SplashActivity,
                        PrivateWebActivity::class.java
                    ).putExtra(KEY_OF_PARA_BUNDLE, bundle)
                )
            }

            override fun bottomBtnClicked() {
                // Declining closes the splash without saving "started", so the dialog appears
                // again on the next launch.
                finish()
            }

        })
        splashPrivacyDialog.show()
    }

}
