/*
 * Lists products from the backend, with no back icon in the toolbar. initData fetches the list
 * once. A reply with code 200 and data fills the adapter; anything else, or a network error, shows
 * one failure toast. Tapping a row opens the detail page with that product's name as the title and
 * its link as the url.
 */
package com.allebex.ekxxhoyn.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allebex.ekxxhoyn.R.id
import com.allebex.ekxxhoyn.base.BaseActivity
import com.allebex.ekxxhoyn.ui.adapter.ProductAdapter
import com.allebex.ekxxhoyn.utils.KToast
import com.allebex.zhacb.ekxxhoyn.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import l1.ApiClient

class MainActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_main

    private val productAdapter by lazy { ProductAdapter() }

    override fun initView() {
        toolbarConfig.title = "产品列表"
        toolbarConfig.showBackIcon = false
        toolbarConfig.refreshToolbar()

        findViewById<RecyclerView>(id.recycler_product).apply {
            layoutManager = LinearLayoutManager(this@MainActivity)
            adapter = productAdapter
        }
        productAdapter.setOnItemClickListener { _, _, position ->
            val product = productAdapter.data[position]
            val bundle = Bundle()
            bundle.putString("title", product.productName)
            bundle.putString("url", product.link)
            launch<ProductDetailActivity>(bundle = bundle)
        }
    }

    override fun initObserver() {
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        // The network call runs on io, while the map and both callbacks run on the main thread,
        // since they touch the adapter and toasts.
        ApiClient.getInstance().service.products().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map {
            // A 200 reply with null data counts as a failure too, so the adapter is never given
            // null.
            if (it.code == 200 && it.data != null) {
                it.data
            } else {
                throw Exception()
            }
        }.subscribe({
            productAdapter.setList(it)
        }, {
            KToast.info("产品加载失败", Toast.LENGTH_SHORT)
        })
    }
}
