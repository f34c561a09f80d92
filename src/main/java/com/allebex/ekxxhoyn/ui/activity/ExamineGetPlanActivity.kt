/*
 * Titles the toolbar and opens ExamineCommitInfoActivity when the plan layout is tapped. This
 * screen stays open underneath, so going back from the commit form returns here.
 */
package com.allebex.ekxxhoyn.ui.activity

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import com.allebex.ekxxhoyn.R.id
import com.allebex.ekxxhoyn.base.BaseActivity
import com.allebex.zhacb.ekxxhoyn.R

class ExamineGetPlanActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_examine_get_plan

    override fun initView() {
        toolbarConfig.title = "解决办法"
        toolbarConfig.refreshToolbar()

        findViewById<ConstraintLayout>(id.layout_get_plan).setOnClickListener {
            startActivity(
                Intent(this, ExamineCommitInfoActivity::class.java)
            )
        }
    }

    override fun initData() {
    }

    override fun initObserver() {
    }

}
