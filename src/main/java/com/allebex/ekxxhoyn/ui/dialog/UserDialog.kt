/*
 * A generic two-button dialog whose four texts are fixed by the constructor and applied in
 * onCreate; each button forwards to the listener's matching method.
 */
package com.allebex.ekxxhoyn.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.allebex.zhacb.ekxxhoyn.R

/**
 * A prompt with a title, a message and two buttons.
 */
class UserDialog(
    context: Context,
    private val title: String,
    private val content: String,
    private val left: String,
    private val right: String
) : Dialog(context) {

    interface BtnClickListener {
        fun leftClicked()
        fun rightClicked()
    }

    /**
     * Taps before a listener is set do nothing, and neither button dismisses the dialog itself;
     * closing is left to the listener.
     */
    private var btnClickListener: BtnClickListener? = null

    fun setBtnClickListener(listener: BtnClickListener) {
        btnClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_user)
        findViewById<TextView>(R.id.tv_dialog_title).text = title
        findViewById<TextView>(R.id.tv_dialog_content).text = content
        val leftButton = findViewById<TextView>(R.id.tv_dialog_left)
        leftButton.text = left
        leftButton.setOnClickListener { btnClickListener?.leftClicked() }
        val rightButton = findViewById<TextView>(R.id.tv_dialog_right)
        rightButton.text = right
        rightButton.setOnClickListener { btnClickListener?.rightClicked() }
    }
}
