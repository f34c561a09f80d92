/*
 * Shows a product page in a WebView titled by the bundle's title. initData first reports the visit
 * through the view model with the title, the current time and the url. It then loads the url, or
 * asks for the address stored under that key. A fetched value is loaded as an address, not as
 * HTML.
 */
package com.allebex.ekxxhoyn.ui.activity

import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.allebex.ekxxhoyn.R.id
import com.allebex.ekxxhoyn.base.BaseActivity
import com.allebex.ekxxhoyn.utils.DateUtils
import com.allebex.ekxxhoyn.utils.KToast
import com.allebex.ekxxhoyn.viewmodel.ProductDetailViewModel
import com.allebex.zhacb.ekxxhoyn.R

/**
 * Opens bundle "url": an http(s) address directly, any other value as a key whose value is the address.
 */
class ProductDetailActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_web

    private val viewModel by lazy { ViewModelProvider(this).get(ProductDetailViewModel::class.java) }

    private val webView by lazy { findViewById<WebView>(id.web_view) }

    override fun initView() {
        toolbarConfig.title = getBundle().getString("title")
        toolbarConfig.refreshToolbar()
        webView.webViewClient = WebViewClient()
    }

    override fun initObserver() {
        viewModel.valueMutableLiveData.observe {
            webView.loadUrl(it.value ?: "")
        }
        viewModel.errorLiveData.observe {
            KToast.info("页面加载失败", Toast.LENGTH_SHORT)
        }
    }

    override fun initData() {
        val url = getBundle().getString("url") ?: ""
        // Reported before loading and whatever kind of url it is, so a visit is counted even if
        // the key lookup later fails.
        viewModel.uploadActiveData(getBundle().getString("title"), DateUtils.now(), url)
        if (PrivateWebActivity.isWebUrl(url)) {
            webView.loadUrl(url)
        } else {
            viewModel.getValue(url)
        }
    }
}
