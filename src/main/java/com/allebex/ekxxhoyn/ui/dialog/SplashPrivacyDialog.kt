/*
 * First-start privacy dialog that back presses and outside touches cannot dismiss. It builds a
 * clickable message and forwards every tap to the single PrivacyOperateListener set on it.
 */
package com.allebex.ekxxhoyn.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.allebex.ekxxhoyn.utils.PrivacyOperateListener
import com.allebex.zhacb.ekxxhoyn.R

/**
 * The first-start privacy prompt: two agreement links, agree on top and disagree below.
 */
class SplashPrivacyDialog(context: Context) : Dialog(context) {

    /**
     * Null until set, and each call is guarded with ?., so taps before setOperateListener do
     * nothing.
     */
    private var operateListener: PrivacyOperateListener? = null

    fun setOperateListener(listener: PrivacyOperateListener) {
        operateListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_splash_privacy)
        setCancelable(false)
        val text = "欢迎使用！请您阅读并同意《注册协议》和《隐私协议》后开始使用。"
        val content = SpannableString(text)
        link(content, text, "《注册协议》") { operateListener?.clickedZcxy() }
        link(content, text, "《隐私协议》") { operateListener?.clickedYsxy() }
        findViewById<TextView>(R.id.tv_privacy_content).apply {
            this.text = content
            // LinkMovementMethod is what makes the ClickableSpans react; without it the text shows
            // but taps are ignored.
            movementMethod = LinkMovementMethod.getInstance()
        }
        findViewById<TextView>(R.id.tv_agree).setOnClickListener { operateListener?.topBtnClicked() }
        findViewById<TextView>(R.id.tv_disagree).setOnClickListener { operateListener?.bottomBtnClicked() }
    }

    private fun link(content: SpannableString, text: String, word: String, action: () -> Unit) {
        // start is where the word first appears, e.g. 《注册协议》 starts at 12 in this text, so its
        // span runs from 12 to 18, and 《隐私协议》 from 19 to 25.
        val start = text.indexOf(word)
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = action()
        }, start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
