/*
 * Profile page: shows the saved phone, lets the gender be picked from a bottom sheet, and links
 * rows to the about and account cancellation screens.
 */
package com.allebex.ekxxhoyn.ui.activity

import android.widget.TextView
import com.allebex.ekxxhoyn.R.id
import com.allebex.ekxxhoyn.base.BaseActivity
import com.allebex.ekxxhoyn.ui.dialog.MaleEditBottomSheetDialog
import com.allebex.ekxxhoyn.utils.PreferencesOpenUtil
import com.allebex.ekxxhoyn.view.nfwaw.GameConstraintLayout
import com.allebex.zhacb.ekxxhoyn.R

class ExamineProfileActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_examine_profile

    override fun initView() {
        toolbarConfig.title = "个人资料"
        toolbarConfig.refreshToolbar()

        // Reads the phone saved at login; with none saved, the getter's default "" leaves the
        // field blank.
        findViewById<TextView>(id.tv_phone).text = PreferencesOpenUtil.getString("phone")
        // The sheet answers "" on cancel, which leaves the shown gender as it was.
        findViewById<GameConstraintLayout>(id.layout_gender).setOnClickListener {
            // Each tap builds a fresh sheet, and its answer only ever changes this activity's
            // tv_gender label.
            MaleEditBottomSheetDialog().onResult {
                if (it.isNotEmpty()) findViewById<TextView>(id.tv_gender).text = it
            }.show(supportFragmentManager)
        }
        findViewById<GameConstraintLayout>(id.layout_about).setOnClickListener {
            launch<AboutUsActivity>()
        }
        findViewById<GameConstraintLayout>(id.layout_cancel).setOnClickListener {
            launch<CancelAccountActivity>()
        }
    }

    override fun initData() {
    }

    override fun initObserver() {
    }
}
