/*
 * Shows a bottom sheet that returns the tapped choice through a callback. The caller registers it
 * with onResult and then calls show(manager). Tapping tv_male or tv_female passes that view's
 * displayed text, cancel passes "", and each tap then dismisses the sheet. onInit wires the
 * listeners only once per view, using initStatus as the guard.
 */
package com.allebex.ekxxhoyn.ui.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.allebex.ekxxhoyn.base.BaseBottomSheetDialogFragment
import com.allebex.zhacb.ekxxhoyn.R
import kotlinx.android.synthetic.main.fragment_male_edit_dialog.*

class MaleEditBottomSheetDialog : BaseBottomSheetDialogFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_male_edit_dialog

    private var onResult: ((String) -> Unit)? = null
    private var initStatus: Boolean? = false

    override fun onDestroyView() {
        // Dropping the callback here keeps the lambda and whatever it captures from outliving the
        // view.
        onResult = null
        // Setting this to null rather than leaving it true lets onInit wire the listeners again if
        // the view is recreated.
        initStatus = null
        super.onDestroyView()
    }

    // apply returns this dialog, so registration chains, as in dialog.onResult { ... }.show(fm).
    fun onResult(onResult: (String) -> Unit) = apply { this.onResult = onResult }

    fun show(manager: FragmentManager) {
        // The class name serves as the fragment tag.
        this.show(manager, MaleEditBottomSheetDialog::class.java.name)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        if (initStatus == true) {
            return
        }
        initStatus = true
        initView()
    }

    private fun initView() {
        tv_male.setOnClickListener {
            onResult?.invoke(tv_male.text.toString())
            dismiss()
        }
        tv_female.setOnClickListener {
            onResult?.invoke(tv_female.text.toString())
            dismiss()
        }
        tv_cancel.setOnClickListener {
            onResult?.invoke("")
            dismiss()
        }

    }

}
