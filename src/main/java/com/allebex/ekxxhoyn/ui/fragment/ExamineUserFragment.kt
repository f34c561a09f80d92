/*
 * Shows the user page: the name field gets the stored "phone" preference, and four rows open the
 * record, profile, feedback and settings screens. Each row's listener captures its own last-click
 * time, so a quick tap on one row never blocks a different row. initView calls requireView, so it
 * needs the fragment's view to exist already. initData, initObserver and onLazyInit are empty.
 */
package com.allebex.ekxxhoyn.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.allebex.ekxxhoyn.base.BaseFragment
import com.allebex.ekxxhoyn.ui.activity.ExamineFeedBackActivity
import com.allebex.ekxxhoyn.ui.activity.ExamineProfileActivity
import com.allebex.ekxxhoyn.ui.activity.ExamineRecordActivity
import com.allebex.ekxxhoyn.ui.activity.ExamineSettingActivity
import com.allebex.ekxxhoyn.utils.PreferencesOpenUtil
import com.allebex.zhacb.ekxxhoyn.R

class ExamineUserFragment : BaseFragment() {

    override val layoutId = R.layout.fragment_examine_user

    override fun initView(savedInstanceState: Bundle?) {
        // The value is read once, when the view is set up, so a later change to the "phone"
        // preference shows only after initView runs again.
        requireView().findViewById<TextView>(R.id.tv_user_name).text = PreferencesOpenUtil.getString("phone")
        // Each entry ignores repeated clicks within its threshold (ms)
        var lastRecordClickTime: Long = 0
        // lastRecordClickTime is a local captured by the listener, so it restarts at 0 whenever
        // initView runs again.
        val recordClickThreshold: Long = 1000
        requireView().findViewById<LinearLayout>(R.id.ll_examine_record)
            .setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // The comparison is strict. If the last start was at 5000 ms, a click at 6000 ms
                // leaves a gap of exactly 1000 and is ignored, while a click at 6001 opens the
                // screen. The first click passes, since the clock reading is far above the 1000 ms
                // threshold.
                if (currentTimeMillis - lastRecordClickTime > recordClickThreshold) {
                    // The time is read again here instead of reusing currentTimeMillis, so the
                    // stored stamp can be slightly later than the compared value. It is set before
                    // the activity starts, so the blocked window begins at the accepted tap.
                    lastRecordClickTime = System.currentTimeMillis()
                    Intent(
                        activity,
                        ExamineRecordActivity::class.java
                    ).also {
                        activity?.startActivity(it)
                    }
                }
            }
        // The profile row uses the same debounce pattern, with its own separate timestamp.
        var lastProfileClickTime: Long = 0
        val profileClickThreshold: Long = 1000
        requireView().findViewById<LinearLayout>(R.id.ll_examine_profile)
            .setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastProfileClickTime > profileClickThreshold) {
                    lastProfileClickTime = System.currentTimeMillis()
                    Intent(
                        activity,
                        ExamineProfileActivity::class.java
                    ).also {
                        activity?.startActivity(it)
                    }
                }
            }
        var lastFeedbackClickTime: Long = 0
        val feedbackClickThreshold: Long = 1000
        requireView().findViewById<LinearLayout>(R.id.ll_examine_feedback)
            .setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastFeedbackClickTime > feedbackClickThreshold) {
                    lastFeedbackClickTime = System.currentTimeMillis()
                    Intent(
                        activity,
                        ExamineFeedBackActivity::class.java
                    ).also {
                        activity?.startActivity(it)
                    }
                }
            }
        var lastSettingClickTime: Long = 0
        val settingClickThreshold: Long = 1000
        requireView().findViewById<LinearLayout>(R.id.ll_examine_setting)
            .setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastSettingClickTime > settingClickThreshold) {
                    lastSettingClickTime = System.currentTimeMillis()
                    Intent(
                        activity,
                        ExamineSettingActivity::class.java
                    ).also {
                        activity?.startActivity(it)
                    }
                }
            }
    }

    override fun initData() {
    }

    override fun initObserver() {
    }

    override fun onLazyInit() {
    }

}
