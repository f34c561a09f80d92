/*
 * Feedback screen with a titled toolbar. Tapping the commit layout shows a success toast and
 * closes the screen. Nothing entered on the layout is read by this code before closing.
 */
package com.allebex.ekxxhoyn.ui.activity

import android.widget.Toast
import com.allebex.ekxxhoyn.R.id
import com.allebex.ekxxhoyn.base.BaseActivity
import com.allebex.ekxxhoyn.utils.KToast
import com.allebex.ekxxhoyn.view.nfwaw.GameConstraintLayout
import com.allebex.zhacb.ekxxhoyn.R

class ExamineFeedBackActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_examine_feedback

    override fun initView() {
        toolbarConfig.title = "意见反馈"
        toolbarConfig.refreshToolbar()

        findViewById<GameConstraintLayout>(id.layout_commit).setOnClickListener {
            KToast.info("提交成功", Toast.LENGTH_SHORT)
            finish()
        }
    }

    override fun initData() {

    }

    override fun initObserver() {

    }

}
