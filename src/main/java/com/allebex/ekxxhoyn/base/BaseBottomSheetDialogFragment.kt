/*
 * Gives bottom sheets a fixed layout and one start hook: onCreateView inflates layoutId without
 * attaching it, and onViewCreated then calls onInit, so subclasses can look up views there.
 */
package com.allebex.ekxxhoyn.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Inflates [layoutId], then hands over to [onInit] once the view exists.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    abstract val layoutId: Int

    abstract fun onInit(savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super, so onInit sees a finished view; the bundle is null on a first show.
        onInit(savedInstanceState)
    }
}
