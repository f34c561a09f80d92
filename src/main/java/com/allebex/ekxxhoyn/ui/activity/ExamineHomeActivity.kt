/*
 * Shows a two-tab home without a toolbar. Both tab fragments are added once into one container.
 * Tapping a tab label shows its fragment, hides the other and marks that label selected. The
 * activity also listens for the logout event, clearing the saved phone and moving to the login
 * screen.
 */
package com.allebex.ekxxhoyn.ui.activity

import android.widget.TextView
import com.allebex.ekxxhoyn.R.id
import com.allebex.ekxxhoyn.base.BaseActivity
import com.allebex.ekxxhoyn.ui.fragment.ExamineHomeFragment
import com.allebex.ekxxhoyn.ui.fragment.ExamineUserFragment
import com.allebex.ekxxhoyn.utils.ExamineEvent
import com.allebex.ekxxhoyn.utils.PreferencesOpenUtil
import com.allebex.zhacb.ekxxhoyn.R

/**
 * The review-mode home: a 首页 tab and a 我的 tab.
 */
class ExamineHomeActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_examine_home

    override val needToolbar: Boolean
        get() = false

    private val fragments by lazy { listOf(ExamineHomeFragment(), ExamineUserFragment()) }

    private val tabs by lazy {
        listOf(findViewById<TextView>(id.tv_tab_home), findViewById<TextView>(id.tv_tab_user))
    }

    override fun initView() {
        supportFragmentManager.beginTransaction().apply {
            // The fragments are added once and committed now, so showTab can show and hide them
            // right after; the list index is the tab index.
            fragments.forEach { add(id.fl_tab_content, it) }
        }.commitNow()
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener { showTab(index) }
        }
        showTab(0)
    }

    private fun showTab(index: Int) {
        supportFragmentManager.beginTransaction().apply {
            fragments.forEachIndexed { i, fragment ->
                if (i == index) show(fragment) else hide(fragment)
            }
        }.commit()
        // Exactly one label ends up selected, e.g. index 1 selects 我的 and clears 首页.
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }

    override fun initObserver() {
        ExamineEvent.logoutEvent.observeEvent {
            PreferencesOpenUtil.saveString("phone", "")
            launch<LoginActivity>(true)
        }
    }

    override fun initData() {
    }
}
