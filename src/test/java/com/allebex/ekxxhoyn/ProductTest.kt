package com.allebex.ekxxhoyn

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allebex.ekxxhoyn.ui.activity.MainActivity
import com.allebex.ekxxhoyn.ui.activity.ProductDetailActivity
import com.allebex.zhacb.ekxxhoyn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub

@RunWith(RobolectricTestRunner::class)
class ProductTest {

    @Before
    fun setUp() = TestBackend.start()

    @Test
    fun listShowsTheProductsAndATapOpensOne() {
        val main = open<MainActivity>()
        val item = main.findViewById<RecyclerView>(R.id.recycler_product).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("快易花", item.findViewById<TextView>(R.id.product_name_tv).text)
        assertEquals("500-20000", item.findViewById<TextView>(R.id.product_amount_tv).text)
        assertEquals("6个月", item.findViewById<TextView>(R.id.zhouqi_tv).text)
        assertEquals("85人已借款", item.findViewById<TextView>(R.id.tv_content).text)
        // Shown on a device, the logo starts loading through Fresco.
        item.findViewById<View>(R.id.product_pic_img).onVisibilityAggregated(true)

        item.performClick()
        val bundle = main.assertStarted(ProductDetailActivity::class.java)!!
        assertEquals("快易花", bundle.getString("title"))
        assertEquals("http://127.0.0.1:8866/page/kefu", bundle.getString("url"))
    }

    private fun detail(url: String) = open<ProductDetailActivity>(Bundle().apply {
        putString("title", "详情-$url")
        putString("url", url)
    })

    private fun ProductDetailActivity.loadedUrl() = shadowOf(findViewById<WebView>(R.id.web_view)).lastLoadedUrl

    @Test
    fun detailLoadsAnAddressOrTheValueOfAKey() {
        val page = "http://127.0.0.1:8866/page/zc_page"
        val direct = detail(page)
        assertEquals("详情-$page", direct.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(page, direct.loadedUrl())
        assertTrue(BackendStub.uploads.any { it.contains("action=详情-$page") })

        assertEquals("http://127.0.0.1:8866/page/kefu", detail("ekxxhoyn.cus_key").loadedUrl())

        detail("no_such_key")
        assertEquals("页面加载失败", ShadowToast.getTextOfLatestToast())
    }
}
