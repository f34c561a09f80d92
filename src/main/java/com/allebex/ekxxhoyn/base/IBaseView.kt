/*
 * Declares the setup callbacks and the layout, toolbar and full-screen settings an implementing
 * view supplies.
 */
package com.allebex.ekxxhoyn.base

interface IBaseView {

    fun initView()

    fun initObserver()


    fun initData()


    /**
     * 是否拥有 Toolbar
     */
    val needToolbar: Boolean

    /**
     * 是否全屏
     */
    val isFullScreen: Boolean

    val layoutId: Int
}
