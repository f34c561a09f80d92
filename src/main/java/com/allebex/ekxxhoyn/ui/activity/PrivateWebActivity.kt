/*
 * The view model's value arrives as HTML text and is rendered in the same WebView that loads
 * direct addresses. isWebUrl is also used by ProductDetailActivity to make the same choice.
 */
package com.allebex.ekxxhoyn.ui.activity

import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.allebex.ekxxhoyn.R.id
import com.allebex.ekxxhoyn.base.BaseActivity
import com.allebex.ekxxhoyn.utils.KToast
import com.allebex.ekxxhoyn.viewmodel.PrivateWebViewModel
import com.allebex.zhacb.ekxxhoyn.R

/**
 * The agreements: bundle "tag" 1 is the registration one, 2 the privacy one. An http(s) "url"
 * loads as it is; any other value is a key whose value is the page shown.
 */
class PrivateWebActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_web

    private val viewModel by lazy { ViewModelProvider(this).get(PrivateWebViewModel::class.java) }

    private val webView by lazy { findViewById<WebView>(id.web_view) }

    override fun initView() {
        // Any tag other than 1, including a missing one that getInt reads as 0, gives the privacy
        // title.
        toolbarConfig.title = if (getBundle().getInt("tag") == 1) "注册协议" else "隐私协议"
        toolbarConfig.refreshToolbar()
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.webViewClient = WebViewClient()
    }

    override fun initObserver() {
        viewModel.valueMutableLiveData.observe {
            // A null value renders as an empty page; with a null base URL, relative links in the
            // HTML have no site to resolve against.
            webView.loadDataWithBaseURL(null, it.value ?: "", "text/html", "utf-8", null)
        }
        viewModel.errorLiveData.observe {
            KToast.info("协议加载失败", Toast.LENGTH_SHORT)
        }
    }

    override fun initData() {
        val url = getBundle().getString("url") ?: ""
        if (isWebUrl(url)) {
            webView.loadUrl(url)
        } else {
            viewModel.getValue(url)
        }
    }

    companion object {
        fun isWebUrl(url: String) = url.startsWith("http://") || url.startsWith("https://")
    }
}
