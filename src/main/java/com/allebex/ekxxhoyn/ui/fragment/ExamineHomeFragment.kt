/*
 * Shows a home screen whose four item views all open ExamineGetPlanActivity when tapped. initView
 * wires the listeners, and the other three lifecycle hooks do nothing here.
 */
package com.allebex.ekxxhoyn.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.allebex.ekxxhoyn.base.BaseFragment
import com.allebex.ekxxhoyn.ui.activity.ExamineGetPlanActivity
import com.allebex.zhacb.ekxxhoyn.R

class ExamineHomeFragment : BaseFragment() {
    override val layoutId = R.layout.fragment_examine_home

    override fun initView(savedInstanceState: Bundle?) {
        val views = arrayListOf(
            requireView().findViewById<View>(R.id.ll_item_0),
            requireView().findViewById<View>(R.id.ll_item_1),
            requireView().findViewById<View>(R.id.ll_item_2),
            requireView().findViewById<View>(R.id.ll_item_3)
        )
        // All four items share one destination, so a tap on any of them starts the same intent,
        // with no extras.
        for (itemView in views) {
            itemView.setOnClickListener {
                Intent(
                    activity,
                    ExamineGetPlanActivity::class.java
                ).also {
                    // The safe call skips starting when the fragment has no activity.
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
