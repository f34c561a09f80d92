/*
 * Shows a layout without the base toolbar. The only wired control is the top back image, which
 * closes the screen with finish.
 */
package com.allebex.ekxxhoyn.ui.activity

import android.widget.ImageView
import com.allebex.ekxxhoyn.R.id
import com.allebex.ekxxhoyn.base.BaseActivity
import com.allebex.zhacb.ekxxhoyn.R

class ExamineCodeActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_examine_code

    override val needToolbar: Boolean
        get() = false


    override fun initView() {
        findViewById<ImageView>(id.img_top_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        
    }

    override fun initObserver() {
        
    }
}
