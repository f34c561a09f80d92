/*
 * Robolectric tests that drive the view models, ConfigRequest and UploadUtils against a stub
 * backend started before each test. They check the LiveData the calls fill, the values saved to
 * preferences, and what the stub recorded.
 */
package com.allebex.ekxxhoyn

import com.allebex.ekxxhoyn.model.ErrorBean
import com.allebex.ekxxhoyn.utils.ConfigStore
import com.allebex.ekxxhoyn.utils.UploadUtils
import com.allebex.ekxxhoyn.viewmodel.LoginViewModel
import com.allebex.ekxxhoyn.viewmodel.PrivateWebViewModel
import l1.ConfigRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.BackendStub

@RunWith(RobolectricTestRunner::class)
class BackendTest {

    @Before
    fun setUp() = TestBackend.start()

    @Test
    fun sentCodeLogsInAndSavesTheUser() {
        BackendStub.review = true
        val viewModel = LoginViewModel()
        viewModel.sendVerifyCode("13800000001")
        idle()
        // The code is read back from the stub, so the login uses whatever code sendVerifyCode made
        // it issue.
        viewModel.login("13800000001", BackendStub.codes["13800000001"], "phone", "10.0.0.9", "oaid")
        idle()

        assertEquals("13800000001", viewModel.loginBeanLiveData.value!!.phone)
        val preferences = GameApp.getSharedPreferences()!!
        // Login is expected to save the phone, the ip argument and mobileType 1 into the same
        // preferences that GameApp exposes.
        assertEquals("13800000001", preferences.getString("phone", null))
        assertEquals("10.0.0.9", preferences.getString("ip", null))
        assertEquals(1, preferences.getInt("mobileType", 0))
    }

    @Test
    fun wrongCodeAndEmptyPhoneAreErrors() {
        val viewModel = LoginViewModel()
        viewModel.login("13800000002", "000000x", "phone", "10.0.0.9", "oaid")
        idle()
        // A code that does not match is expected to give exactly this error and leave
        // loginBeanLiveData unset.
        assertEquals(ErrorBean(3, 401, "验证码错误"), viewModel.errorLiveData.value)
        assertNull(viewModel.loginBeanLiveData.value)

        // The view model is called directly, past LoginActivity's empty check, and the request is
        // expected to fail with status 5.
        viewModel.sendVerifyCode("")
        idle()
        assertEquals(5, viewModel.errorLiveData.value!!.status)
    }

    @Test
    fun configAndValuesComeFromTheServer() {
        val loginViewModel = LoginViewModel()
        loginViewModel.getConfig()
        val webViewModel = PrivateWebViewModel()
        webViewModel.getValue("zc_page")
        idle()
        assertEquals("api_key", loginViewModel.configBeanMutableLiveData.value!!.key)
        assertEquals("zc_page", webViewModel.valueMutableLiveData.value!!.key)

        // An unknown key is expected to fail with status 2, not to return an empty value.
        webViewModel.getValue("no_such_key")
        idle()
        assertEquals(2, webViewModel.errorLiveData.value!!.status)
    }

    @Test
    fun remoteConfigStoresTheValuesOfAKnownKey() {
        val answers = mutableListOf<Boolean>()
        // Both requests start before idle, and their answers are expected in the order the
        // requests were made.
        ConfigRequest.getInstance().request("ekxxhoyn") { ok, _ -> answers.add(ok) }
        ConfigRequest.getInstance().request("no_such_key") { ok, _ -> answers.add(ok) }
        idle()
        assertEquals(listOf(true, false), answers)
        // zc_key is one of the values stored for key ekxxhoyn; an unknown key reads back as ""
        // because get gives null and getOrEmpty replaces it.
        assertEquals("zc_page", ConfigStore.getInstance().get("zc_key"))
        assertEquals("", ConfigStore.getInstance().getOrEmpty("no_such_key"))
    }

    @Test
    fun uploadReachesTheServer() {
        UploadUtils.upload(GameApp.getInstance(), "device-1", "打开页面", 42L)
        assertTrue(BackendStub.uploads.contains("oaid=device-1 action=打开页面 time=42"))
    }
}
