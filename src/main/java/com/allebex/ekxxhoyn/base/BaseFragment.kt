/*
 * Abstract Fragment base that inflates its layout once, keeps that View in root and reuses it
 * whenever the view is recreated. initView, initObserver and initData run only on the first
 * onViewCreated. onLazyInit runs once, when the fragment first becomes visible through
 * setUserVisibleHint or onResume. onVisibleToUser runs on each of those visibility events and on
 * un-hiding. onDestroy resets both flags, and helpers launch BaseActivity subclasses and observe
 * LiveData.
 */
package com.allebex.ekxxhoyn.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/**
 * @Comment : 基类 Fragment
 */
abstract class BaseFragment : Fragment() {

    /**
     * 用于缓存 Fragment view
     */
    var root: View? = null

    /**
     * 标志位，查看 Fragment 的 View 是否已经初始化完毕
     */
    var isViewCreated = false

    /**
     * 判断是否懒加载，避免重复加载数据
     */
    var isLazyInit: Boolean = false

    /**
     * 获取布局资源
     */
    @get:LayoutRes
    abstract val layoutId: Int

    /**
     * 初始化View
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 初始化监听器
     */
    abstract fun initObserver()

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 初始化 Viewpage, 懒加载 lazy
     */
    abstract fun onLazyInit()

    /**
     * 当前Fragment对用户可见
     */
    open fun onVisibleToUser() {}

    @CallSuper
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // ViewPage 懒加载
        if (isVisibleToUser && isViewCreated) {
            invokeLazyInit()
            onVisibleToUser()
        }
    }

    @CallSuper
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isViewCreated) {
            onVisibleToUser()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A cached root is detached from its old parent before being returned again, because a
        // View can have only one parent; only the first call inflates.
        val isAttached = this.root != null
        if (isAttached) {
            (root?.parent as? ViewGroup)?.removeView(this.root)
        }
        if (!isAttached) {
            this.root = inflater.inflate(layoutId, container, false)
        }
        return this.root
    }


    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 只初始化一次
        if (!isViewCreated) {
            initView(savedInstanceState)
            initObserver()
            initData()
        }
        // Setting the flag after the init calls makes later onViewCreated calls with the cached
        // root skip them.
        isViewCreated = true
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // Before lazy init, userVisibleHint decides; afterwards every fragment up the parent chain
        // must be visible, so resuming inside a hidden parent skips onVisibleToUser.
        if ((!isLazyInit && userVisibleHint || isLazyInit && isRealVisible()) && isViewCreated) {
            invokeLazyInit()
            onVisibleToUser()
        }
    }


    override fun onDestroy() {
        // Clearing both flags lets the init calls and onLazyInit run again if this instance
        // creates a view after being destroyed.
        isLazyInit = false
        isViewCreated = false
        super.onDestroy()
    }

    private fun invokeLazyInit() {
        // The guard keeps onLazyInit to one call until onDestroy clears the flag.
        if (isLazyInit) return
        onLazyInit()
        isLazyInit = true
    }

    private fun isRealVisible(): Boolean {
        // Starts from this fragment and climbs parentFragment, stopping with false at the first
        // one that is not visible.
        var fragment: Fragment? = this
        var isVisible = this.isVisible
        while ((fragment != null) && isVisible) {
            isVisible = isVisible && fragment.isVisible
            fragment = fragment.parentFragment
        }
        return isVisible
    }

    /**
     * Fragment间跳转Activity
     * @param needFinish 跳转后是否关闭当前 Activity
     * @param bundle 参数包
     */
    inline fun <reified T : BaseActivity> launch(needFinish: Boolean = false, bundle: Bundle? = null, flags: IntArray? = null) {
        // The bundle goes under BaseActivity.KEY_OF_PARA_BUNDLE and each flag is added in turn;
        // with no activity attached, the start and finish calls are skipped.
        Intent(activity, T::class.java).apply {
            bundle?.let { putExtra(BaseActivity.KEY_OF_PARA_BUNDLE, it) }
            flags?.let { list -> list.forEach { addFlags(it) } }
        }.also {
            activity?.startActivity(it)
            if (needFinish) activity?.finish()
        }
    }

    inline fun <reified T : BaseActivity> launchForResult(requestCode: Int, bundle: Bundle? = null) {
        Intent(activity, T::class.java).apply {
            bundle?.let { putExtra(BaseActivity.KEY_OF_PARA_BUNDLE, it) }
        }.also {
            // The request is started from the host activity, so the result goes to the activity's
            // onActivityResult.
            activity?.startActivityForResult(it, requestCode)
        }
    }


    /**
     * 针对liveDate 扩展函数
     */
    fun <T> LiveData<T>?.observe(block: (T) -> Unit): Unit? {
        // Observes with this fragment as LifecycleOwner; a null LiveData receiver returns null and
        // registers nothing.
        return this?.observe(this@BaseFragment) {
            block(it)
        }
    }
}
