package com.allebex.ekxxhoyn.ui.activity

import com.allebex.ekxxhoyn.R.id
import com.allebex.ekxxhoyn.base.BaseActivity
import com.allebex.ekxxhoyn.view.nfwaw.GameConstraintLayout
import com.allebex.zhacb.ekxxhoyn.R

/**
 * 我的记录: nothing keeps records, so the page shows its empty state and a row to the code page.
 */
class ExamineRecordActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_examine_record

    override fun initView() {
        toolbarConfig.title = "我的记录"
        toolbarConfig.refreshToolbar()
        findViewById<GameConstraintLayout>(id.layout_code).setOnClickListener {
            launch<ExamineCodeActivity>()
        }
    }

    override fun initData() {
    }

    override fun initObserver() {
    }
}
