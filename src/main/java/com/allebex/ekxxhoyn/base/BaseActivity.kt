/*
 * Base screen for activities: onCreate locks portrait, records a creation time, sets a shared
 * frame layout, shows or hides its toolbar, inflates the subclass's layoutId into the container,
 * then runs initView, initObserver and initData in that order. The toolbar is driven by the
 * mutable toolbarConfig, and its refreshToolbar reapplies the settings to the views. launch and
 * launchForResult pass one Bundle under KEY_OF_PARA_BUNDLE, and getBundle reads it back. The
 * LiveData helpers bind observers to this activity's lifecycle, and observeEvent uses the creation
 * time to drop older events.
 */
package com.allebex.ekxxhoyn.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.allebex.zhacb.ekxxhoyn.R

abstract class BaseActivity : AppCompatActivity(), IBaseView {

    private val TAG = BaseActivity::class.java.simpleName
    /**
     * Changes to these settings show only after refreshToolbar is called on it.
     */
    val toolbarConfig = ToolbarBuild()
    /**
     * When false, dispatchTouchEvent returns false without passing touches to any view.
     */
    var dispatchTouchEventEnable = true
    /**
     * Wall-clock milliseconds taken at the start of onCreate, which observeEvent compares event
     * values against.
     */
    private var createTime = 0L
    /**
     * The value -1 means there is no child layout, and onCreate inflates any other value into
     * fl_container.
     */
    override val layoutId: Int = -1
    override val needToolbar: Boolean = true
    override val isFullScreen: Boolean = false
    private var isImmersion = false

    /**
     * Lets content draw under a transparent status bar, and is called before super.onCreate.
     */
    private fun immersiveTitleBar() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Starts T, adding bundle under KEY_OF_PARA_BUNDLE and each flag, and calls finish() only
     * after startActivity.
     */
    inline fun <reified T : BaseActivity> launch(
        needFinish: Boolean = false,
        bundle: Bundle? = null,
        flags: IntArray? = null
    ) {
        val intent = Intent(this, T::class.java)
        bundle?.let { intent.putExtra(KEY_OF_PARA_BUNDLE, it) }
        flags?.forEach { intent.addFlags(it) }
        startActivity(intent)
        if (needFinish) finish()
    }

    inline fun <reified T : BaseActivity> launchForResult(requestCode: Int, bundle: Bundle? = null) {
        val intent = Intent(this, T::class.java)
        bundle?.let { intent.putExtra(KEY_OF_PARA_BUNDLE, it) }
        startActivityForResult(intent, requestCode)
    }

    /**
     * A hidden config only sets view_toolbar to GONE and leaves the status bar untouched, while a
     * visible one forces a white, non-translucent status bar. Each call installs new listeners, so
     * every 1000 ms throttle starts over.
     */
    private fun refreshToolbar() {
        if (!toolbarConfig.isVisible) {
            findViewById<View>(R.id.view_toolbar).visibility = View.GONE
            return
        }
        findViewById<View>(R.id.view_toolbar).visibility = View.VISIBLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.WHITE

        // Each listener ignores clicks that come within 1000 ms of its last accepted click
        findViewById<AppCompatImageView>(R.id.img_back).apply {
            visibility = if (toolbarConfig.showBackIcon) View.VISIBLE else View.GONE
            var lastClickTime = 0L
            setOnClickListener {
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis()
                    onBackPressed()
                }
            }
        }
        // A custom view replaces whatever the container held and hides the text title, and a click
        // on either title runs titleCallback.
        if (toolbarConfig.customTitleView != null) {
            findViewById<LinearLayout>(R.id.tv_custom_title).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_title).visibility = View.GONE
            findViewById<LinearLayout>(R.id.tv_custom_title).removeAllViews()
            findViewById<LinearLayout>(R.id.tv_custom_title).addView(toolbarConfig.customTitleView)
            var lastClickTime = 0L
            findViewById<LinearLayout>(R.id.tv_custom_title).setOnClickListener {
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis()
                    toolbarConfig.titleCallback?.invoke()
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.tv_custom_title).visibility = View.GONE
            findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_title).text = toolbarConfig.title
            var lastClickTime = 0L
            findViewById<TextView>(R.id.tv_title).setOnClickListener {
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis()
                    toolbarConfig.titleCallback?.invoke()
                }
            }
        }
    }

    fun isNeedNavBar(isNeed: Boolean) {
        findViewById<View>(R.id.view_toolbar).visibility = if (isNeed) View.VISIBLE else View.GONE
    }

    open fun isImmersion(): Boolean {
        return isImmersion
    }

    /**
     * 处理事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // When disabled, super is never called, so no child view receives the event.
        return dispatchTouchEventEnable && super.dispatchTouchEvent(ev)
    }

    /**
     * A missing swipe_refresh_layout fails here, whereas disableRefreshLayout skips it.
     */
    fun getSwipeLayout(): SwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout)

    fun disableRefreshLayout() {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isEnabled = false
    }

    /**
     * Returns an empty Bundle when none was passed, so callers need no null check.
     */
    fun getBundle(): Bundle = intent.getBundleExtra(KEY_OF_PARA_BUNDLE) ?: Bundle()


    /**
     * [T] 是LiveData的类型
     *
     * [block] 是当接收到LiveData数据时，需要执行的闭包
     */
    fun <T> LiveData<T>?.observe(block: (T) -> Unit): Unit? {
        // Does nothing and returns null when the receiver is null.
        return this?.observe(this@BaseActivity, Observer { block(it) })
    }

    fun LiveData<Long>?.observeEvent(block: (Long) -> Unit) {
        this?.observe(this@BaseActivity, Observer {
            // Only values at or after createTime pass. With createTime 5000, an event stamped 4999
            // is skipped, and a null value counts as 0.
            if ((it ?: 0L) >= createTime) {
                block.invoke(it)
            }
        })
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // 限制横屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        createTime = System.currentTimeMillis()
        immersiveTitleBar()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_base_full_custom)
        // This replaces the flags set by immersiveTitleBar and adds HIDE_NAVIGATION.
        if (isFullScreen) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        }

        findViewById<View>(R.id.view_toolbar).visibility =
            if (needToolbar) View.VISIBLE else View.GONE
        if (needToolbar) {
            refreshToolbar()
        }
        if (layoutId != -1) {
            layoutInflater.inflate(layoutId, findViewById<FrameLayout>(R.id.fl_container))
        }
        // The hooks run after the subclass layout is inflated, so initView can find its views.
        initView()
        initObserver()
        initData()
    }

    inner class ToolbarBuild(
        var isVisible: Boolean = true,
        var showBackIcon: Boolean = true,
        var title: String? = null,
        var titleCallback: (() -> Unit)? = null,
        var customTitleView: View? = null,
    ) {
        /**
         * Does nothing when the activity has no toolbar, since its views then stay GONE.
         */
        fun refreshToolbar() {
            if (needToolbar) {
                this@BaseActivity.refreshToolbar()
            }
        }

        /**
         * Restores the defaults without redrawing, so refreshToolbar must be called afterwards.
         */
        fun reset() {
            isVisible = true
            showBackIcon = true
            title = null
            titleCallback = null
            customTitleView = null
        }
    }

    /**
     * Applies a fresh default Configuration on every call, so user settings such as font scale are
     * reset, and returns plain super resources on any Throwable.
     */
    override fun getResources(): Resources {
        try {
            val resources = super.getResources()
            val configuration = Configuration()
            configuration.setToDefaults()
            resources?.updateConfiguration(configuration, resources.displayMetrics)
            return resources!!
        } catch (e: Throwable) {
            return super.getResources()!!
        }
    }

    companion object {
        const val KEY_OF_PARA_BUNDLE = "KEY_OF_PARA_BUNDLE"
    }
}
