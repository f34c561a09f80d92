/*
 * Shows the installed app's version name in a text view and sets the toolbar title. When the
 * stored NO_RECORD preference is true, FLAG_SECURE is added to the window, which blocks
 * screenshots and screen recording of this screen.
 */
package com.allebex.ekxxhoyn.ui.activity

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.WindowManager
import android.widget.TextView
import com.allebex.ekxxhoyn.R.id
import com.allebex.ekxxhoyn.base.BaseActivity
import com.allebex.ekxxhoyn.utils.PreferencesOpenUtil
import com.allebex.zhacb.ekxxhoyn.R

/**
 *  关于我们
 */

class AboutUsActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_about_us


    override fun initData() {
        // If the version lookup fails or gives nothing, the text ends in a bare "v".
        findViewById<TextView>(id.app_version_info_tv).text = "当前版本号：v${getAppVersion(this)}"
    }

    override fun initView() {
        // The == true comparison treats a null or false result alike and leaves the window
        // unsecured.
        if (PreferencesOpenUtil.getBool("NO_RECORD") == true) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        toolbarConfig.title = "关于我们"
        toolbarConfig.refreshToolbar()
    }

    private fun getAppVersion(context: Context): String {
        // 返回的版本号
        val versionName: String = try {
            // Flags of 0 ask the package manager for the basic package info only.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }
        // TextUtils.isEmpty also accepts null, so a missing version name comes back as an empty
        // string.
        return if (TextUtils.isEmpty(versionName)) "" else versionName
    }

    override fun initObserver() {

    }

}
