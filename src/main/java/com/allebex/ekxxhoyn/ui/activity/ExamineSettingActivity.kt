/*
 * Shows a settings screen whose logout and exit rows both open the same confirmation dialog. Each
 * row throttles its own clicks and then calls backLogin. backLogin builds the dialog once and
 * reuses it after that. Confirming posts a logout event and closes the activity, while cancelling
 * only dismisses the dialog.
 */
package com.allebex.ekxxhoyn.ui.activity

import com.allebex.ekxxhoyn.base.BaseActivity
import com.allebex.ekxxhoyn.ui.dialog.UserDialog
import com.allebex.ekxxhoyn.utils.ExamineEvent
import com.allebex.ekxxhoyn.utils.postEvent
import com.allebex.ekxxhoyn.view.nfwaw.GameConstraintLayout
import com.allebex.zhacb.ekxxhoyn.R

class ExamineSettingActivity: BaseActivity() {
    override val layoutId = R.layout.activity_examine_setting
    /**
     * Created on the first backLogin call and kept for the activity's lifetime, so later taps
     * reuse the same dialog and listener.
     */
    private var promptDialog: UserDialog? = null

    override fun initView() {
        toolbarConfig.apply {
            title = "系统设置"
            refreshToolbar()
        }

        // Clicks within 1000 ms of the last accepted one are ignored
        var lastLogoutClickTime = 0L
        findViewById<GameConstraintLayout>(com.allebex.ekxxhoyn.R.id.layout_logout).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastLogoutClickTime > 1000L) {
                lastLogoutClickTime = System.currentTimeMillis()
                backLogin()
            }
        }

        // Tracked separately from the logout timestamp, so a tap here is not throttled by a recent
        // logout tap.
        var lastExitClickTime = 0L
        findViewById<GameConstraintLayout>(com.allebex.ekxxhoyn.R.id.layout_exit).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastExitClickTime > 1000L) {
                lastExitClickTime = System.currentTimeMillis()
                backLogin()
            }
        }

    }

    internal fun backLogin() {
        if (promptDialog == null) {
            promptDialog = UserDialog(this,
                "温馨提示",
                "确定退出当前登录",
                "取消",
                "退出")
            promptDialog!!.setBtnClickListener(object : UserDialog.BtnClickListener {
                override fun leftClicked() {
                    promptDialog!!.dismiss()
                }

                override fun rightClicked() {
                    promptDialog!!.dismiss()
                    postEvent(ExamineEvent.logoutEvent)
                    finish()
                }
            })
        }
        // Shows the dialog on every call, whether it was just built or is being reused.
        promptDialog?.show()
    }

    override fun initData() {
    }

    override fun initObserver() {
    }
}
