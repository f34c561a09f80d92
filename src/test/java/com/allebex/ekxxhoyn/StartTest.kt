package com.allebex.ekxxhoyn

import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.allebex.ekxxhoyn.ui.activity.ExamineHomeActivity
import com.allebex.ekxxhoyn.ui.activity.LoginActivity
import com.allebex.ekxxhoyn.ui.activity.MainActivity
import com.allebex.ekxxhoyn.ui.activity.PrivateWebActivity
import com.allebex.ekxxhoyn.ui.activity.SplashActivity
import com.allebex.ekxxhoyn.utils.ConfigStore
import com.allebex.ekxxhoyn.utils.PreferencesOpenUtil
import com.allebex.zhacb.ekxxhoyn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() = TestBackend.start()

    private fun privacyDialog() = ShadowDialog.getLatestDialog()

    @Test
    fun firstStartAgreeSavesStartedAndOpensLogin() {
        val splash = open<SplashActivity>()
        privacyDialog().findViewById<TextView>(R.id.tv_agree).performClick()

        assertEquals(true, PreferencesOpenUtil.getBool("started"))
        splash.assertStarted(LoginActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun firstStartDisagreeCloses() {
        val splash = open<SplashActivity>()
        privacyDialog().findViewById<TextView>(R.id.tv_disagree).performClick()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun agreementLinkOpensItsPage() {
        val splash = open<SplashActivity>()
        val content = privacyDialog().findViewById<TextView>(R.id.tv_privacy_content)
        val links = (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java)
        links[1].onClick(content)

        val bundle = splash.assertStarted(PrivateWebActivity::class.java)!!
        assertEquals(2, bundle.getInt("tag"))
        assertEquals("pri_page", bundle.getString("url"))
    }

    @Test
    fun laterStartRoutesByTheSavedUser() {
        PreferencesOpenUtil.saveBool("started", true)
        open<SplashActivity>().assertStarted(LoginActivity::class.java)

        PreferencesOpenUtil.saveString("phone", "13800000003")
        PreferencesOpenUtil.saveInt("mobileType", 1)
        open<SplashActivity>().assertStarted(ExamineHomeActivity::class.java)

        PreferencesOpenUtil.saveInt("mobileType", 2)
        open<SplashActivity>().assertStarted(MainActivity::class.java)

        ConfigStore.getInstance().put("api_key", "no_such_key")
        open<SplashActivity>().assertStarted(LoginActivity::class.java)
    }

    @Test
    fun agreementKeyIsResolvedAndShown() {
        val page = open<PrivateWebActivity>(Bundle().apply {
            putInt("tag", 1)
            putString("url", "zc_page")
        })
        assertEquals("注册协议", page.findViewById<TextView>(R.id.tv_title).text)
        val shown = shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data
        assertTrue(shown.contains("注册协议占位内容"))
    }

    private fun LoginActivity.tryLogin(phone: String, code: String?) {
        findViewById<EditText>(R.id.et_phone).setText(phone)
        findViewById<TextView>(R.id.tv_get_code).performClick()
        idle()
        findViewById<EditText>(R.id.et_code).setText(code ?: BackendStub.codes[phone])
        findViewById<TextView>(R.id.tv_login).performClick()
        idle()
    }

    @Test
    fun loginWithTheSentCodeOpensTheHomeOfItsType() {
        BackendStub.review = true
        val review = open<LoginActivity>()
        review.tryLogin("13800000004", null)
        review.assertStarted(ExamineHomeActivity::class.java)
        assertTrue(review.isFinishing)
        assertEquals("ekxxhoyn", ConfigStore.getInstance().getOrEmpty("api_key"))

        BackendStub.review = false
        val plain = open<LoginActivity>()
        plain.tryLogin("13800000005", null)
        plain.assertStarted(MainActivity::class.java)
    }

    @Test
    fun emptyPhoneAndWrongCodeShowAToast() {
        val login = open<LoginActivity>()
        login.findViewById<TextView>(R.id.tv_login).performClick()
        assertEquals("请输入手机号和验证码", ShadowToast.getTextOfLatestToast())

        login.tryLogin("13800000006", "bad")
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }
}
