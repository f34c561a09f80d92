/*
 * Confirms account cancellation through a two-button dialog. Tapping the commit button builds and
 * shows the dialog. The left button only dismisses it. The right button shows a toast, dismisses
 * the dialog, opens LoginActivity and finishes this screen. The dialog is kept in mUserDialog so
 * that the listener callbacks can reach it.
 */
package com.allebex.ekxxhoyn.ui.activity

import android.content.Intent
import android.view.WindowManager
import android.widget.Toast
import com.allebex.ekxxhoyn.R.id
import com.allebex.ekxxhoyn.base.BaseActivity
import com.allebex.ekxxhoyn.ui.dialog.UserDialog
import com.allebex.ekxxhoyn.utils.KToast
import com.allebex.ekxxhoyn.utils.PreferencesOpenUtil
import com.allebex.ekxxhoyn.view.nfwaw.GameConstraintLayout
import com.allebex.zhacb.ekxxhoyn.R

/**
 *  注销账号
 */

class CancelAccountActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_cancel_account

    override fun initView() {
        if (PreferencesOpenUtil.getBool("NO_RECORD") == true) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        toolbarConfig.title = "注销账号"
        toolbarConfig.refreshToolbar()
        findViewById<GameConstraintLayout>(id.commit_btn).setOnClickListener {
            // A new dialog is built on every tap and replaces the reference held in mUserDialog.
            mUserDialog = UserDialog(this, "温馨提示", "是否注销账号？注销后将不能恢复", "取消", "注销账号")
            mUserDialog?.setBtnClickListener(object : UserDialog.BtnClickListener {
                override fun leftClicked() {
                    mUserDialog?.dismiss()
                }

                override fun rightClicked() {
                    KToast.info("注销已提交，请耐心等待..", Toast.LENGTH_SHORT)
                    mUserDialog?.dismiss()

                    // Calling finish after startActivity takes this screen off the back stack, so
                    // pressing back on the login screen does not return here.
                    startActivity(Intent(this@CancelAccountActivity, LoginActivity::class.java))
                    finish()
                }
            })
            mUserDialog?.show()
        }
    }

    override fun initData() {
    }

    override fun initObserver() {
    }

    /**
     * Null until the first tap, after which it holds the most recently built dialog.
     */
    var mUserDialog: UserDialog? = null

}
