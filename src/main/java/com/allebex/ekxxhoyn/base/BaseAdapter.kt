/*
 * Abstract BaseQuickAdapter base that passes a single item layout resource to its parent.
 */
package com.allebex.ekxxhoyn.base

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseAdapter<T, K : BaseViewHolder>(@LayoutRes layoutRes: Int)
    : BaseQuickAdapter<T, K>(layoutRes)
