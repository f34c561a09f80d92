/*
 * Robolectric tests that open the review-mode screens and click through them. They check the
 * screens started, the bundles passed on, the toasts shown and the saved phone. The last two tests
 * check the enum key lookups and FlexLabel's parcel round trip. Most clicks are followed by idle
 * before the asserts.
 */
package com.allebex.ekxxhoyn

import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.allebex.ekxxhoyn.model.AmountType
import com.allebex.ekxxhoyn.model.CommitType
import com.allebex.ekxxhoyn.model.FlexLabel
import com.allebex.ekxxhoyn.ui.activity.AboutUsActivity
import com.allebex.ekxxhoyn.ui.activity.CancelAccountActivity
import com.allebex.ekxxhoyn.ui.activity.ExamineCodeActivity
import com.allebex.ekxxhoyn.ui.activity.ExamineCommitInfoActivity
import com.allebex.ekxxhoyn.ui.activity.ExamineFeedBackActivity
import com.allebex.ekxxhoyn.ui.activity.ExamineGetPlanActivity
import com.allebex.ekxxhoyn.ui.activity.ExamineHomeActivity
import com.allebex.ekxxhoyn.ui.activity.ExamineProfileActivity
import com.allebex.ekxxhoyn.ui.activity.ExamineRecordActivity
import com.allebex.ekxxhoyn.ui.activity.ExamineSettingActivity
import com.allebex.ekxxhoyn.ui.activity.LoginActivity
import com.allebex.ekxxhoyn.ui.activity.ProductDetailActivity
import com.allebex.ekxxhoyn.ui.adapter.FlexLabelAdapter
import com.allebex.ekxxhoyn.ui.dialog.MaleEditBottomSheetDialog
import com.allebex.ekxxhoyn.utils.ConfigStore
import com.allebex.ekxxhoyn.utils.PreferencesOpenUtil
import com.allebex.zhacb.ekxxhoyn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExamineTest {

    /**
     * Clicks a button in the most recent dialog Robolectric saw shown, such as a UserDialog's left
     * or right text.
     */
    private fun clickDialogButton(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * The holder is null when that row is not laid out, so !! fails the test instead of silently
     * skipping the click.
     */
    private fun RecyclerView.clickItem(position: Int) {
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun homeItemLeadsToThePlanAndTheCommitScreen() {
        val home = open<ExamineHomeActivity>()
        home.findViewById<View>(R.id.ll_item_2).performClick()
        home.assertStarted(ExamineGetPlanActivity::class.java)

        // The started screen is opened separately, since Robolectric only records a started intent
        // and does not run it.
        val plan = open<ExamineGetPlanActivity>()
        plan.findViewById<View>(R.id.layout_get_plan).performClick()
        plan.assertStarted(ExamineCommitInfoActivity::class.java)
    }

    @Test
    fun commitNeedsOneChoiceInEachGroup() {
        // Stored first, because the commit is expected to pass cus_key's value on as the url.
        ConfigStore.getInstance().put("cus_key", "kefu")
        val commit = open<ExamineCommitInfoActivity>()
        val types = commit.findViewById<RecyclerView>(R.id.recycler_commit_type)
        val amounts = commit.findViewById<RecyclerView>(R.id.recycler_commit_amount)
        // With one type tapped and no amount chosen, the commit is refused with this toast and no
        // screen starts.
        types.clickItem(0)
        commit.findViewById<View>(R.id.layout_commit_now).performClick()
        assertEquals("请选择逾期平台类型", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(commit).nextStartedActivity)

        types.clickItem(1)
        amounts.clickItem(3)
        // After tapping types 0 and 1, exactly one type is expected to be checked: BODY_TYPE_2's
        // key.
        val checked = (types.adapter as FlexLabelAdapter).data.filter { it.checked }.map { it.id }
        assertEquals(listOf(CommitType.BODY_TYPE_2.key), checked)
        commit.findViewById<View>(R.id.layout_commit_now).performClick()
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast())
        // The bundle is expected to hold the fixed title 在线客服 and kefu, the value stored under
        // cus_key at the start.
        val bundle = commit.assertStarted(ProductDetailActivity::class.java)!!
        assertEquals("在线客服", bundle.getString("title"))
        assertEquals("kefu", bundle.getString("url"))
    }

    @Test
    fun userTabShowsThePhoneAndOpensEachRow() {
        // Saved before the home opens, so the user tab can show it.
        PreferencesOpenUtil.saveString("phone", "13800000007")
        val home = open<ExamineHomeActivity>()
        home.findViewById<View>(R.id.tv_tab_user).performClick()
        idle()
        assertEquals("13800000007", home.findViewById<TextView>(R.id.tv_user_name).text)
        // Each row click is followed by the check for its own screen before the next row is
        // clicked.
        mapOf(
            R.id.ll_examine_record to ExamineRecordActivity::class.java,
            R.id.ll_examine_profile to ExamineProfileActivity::class.java,
            R.id.ll_examine_feedback to ExamineFeedBackActivity::class.java,
            R.id.ll_examine_setting to ExamineSettingActivity::class.java
        ).forEach { (row, screen) ->
            home.findViewById<View>(row).performClick()
            home.assertStarted(screen)
        }
    }

    @Test
    fun feedbackToastsAndCloses() {
        val feedback = open<ExamineFeedBackActivity>()
        // Submit is expected to toast 提交成功 and finish the page with no input filled.
        feedback.findViewById<View>(R.id.layout_commit).performClick()
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun settingLogoutSendsTheHomeToLogin() {
        PreferencesOpenUtil.saveString("phone", "13800000008")
        // The home is opened first, so it is already observing the logout event when the setting
        // screen confirms it.
        val home = open<ExamineHomeActivity>()
        val setting = open<ExamineSettingActivity>()
        setting.findViewById<View>(R.id.layout_logout).performClick()
        // The left button backs out: the setting screen stays open and the saved phone is
        // untouched.
        clickDialogButton(R.id.tv_dialog_left)
        assertFalse(setting.isFinishing)
        assertEquals("13800000008", PreferencesOpenUtil.getString("phone"))

        setting.findViewById<View>(R.id.layout_exit).performClick()
        // The right button confirms: the setting screen closes, and the home's observer clears
        // phone to "", opens login and finishes itself.
        clickDialogButton(R.id.tv_dialog_right)
        assertTrue(setting.isFinishing)
        home.assertStarted(LoginActivity::class.java)
        assertTrue(home.isFinishing)
        assertEquals("", PreferencesOpenUtil.getString("phone"))
    }

    @Test
    fun genderSheetShowsTheChoice() {
        val profile = open<ExamineProfileActivity>()
        val gender = profile.findViewById<TextView>(R.id.tv_gender)
        // Male shows 男 and female shows 女; cancel answers "", so 女 stays from the step before.
        for ((button, shown) in listOf(R.id.tv_male to "男", R.id.tv_female to "女", R.id.tv_cancel to "女")) {
            profile.findViewById<View>(R.id.layout_gender).performClick()
            idle()
            // sheet() uses single(), so the test relies on each button closing its sheet before
            // the next tap adds another.
            profile.sheet().requireView().findViewById<View>(button).performClick()
            idle()
            assertEquals(shown, gender.text)
        }
        profile.findViewById<View>(R.id.layout_about).performClick()
        profile.assertStarted(AboutUsActivity::class.java)
        profile.findViewById<View>(R.id.layout_cancel).performClick()
        profile.assertStarted(CancelAccountActivity::class.java)
    }

    /**
     * Finds the gender sheet among the activity's fragments; single() throws if there are none or
     * several.
     */
    private fun FragmentActivity.sheet() = supportFragmentManager.fragments
        .filterIsInstance<MaleEditBottomSheetDialog>().single()

    @Test
    fun aboutShowsTheVersion() {
        val about = open<AboutUsActivity>()
        assertEquals("当前版本号：v1.0.0", about.findViewById<TextView>(R.id.app_version_info_tv).text)
    }

    @Test
    fun cancelAccountConfirmsIntoLogin() {
        val cancel = open<CancelAccountActivity>()
        cancel.findViewById<View>(R.id.commit_btn).performClick()
        // Right confirms the cancellation dialog; the toast, the login start and the finish are
        // all expected from that one click.
        clickDialogButton(R.id.tv_dialog_right)
        assertEquals("注销已提交，请耐心等待..", ShadowToast.getTextOfLatestToast())
        cancel.assertStarted(LoginActivity::class.java)
        assertTrue(cancel.isFinishing)
    }

    @Test
    fun recordsOpenTheCodePageAndItsBackCloses() {
        val records = open<ExamineRecordActivity>()
        records.findViewById<View>(R.id.layout_code).performClick()
        records.assertStarted(ExamineCodeActivity::class.java)

        val code = open<ExamineCodeActivity>()
        code.findViewById<View>(R.id.img_top_back).performClick()
        assertTrue(code.isFinishing)
    }

    @Test
    fun typesAreFoundByTheirExactKey() {
        assertEquals(AmountType.BODY_TYPE_3, AmountType.getType("BODY_TYPE_3"))
        assertEquals(CommitType.BODY_TYPE_2, CommitType.getType("BODY_TYPE_2"))
        // Keys must match exactly, so a lower-case key finds nothing, and null finds nothing
        // either.
        assertNull(AmountType.getType("body_type_3"))
        assertNull(CommitType.getType(null))
    }

    @Test
    fun flexLabelSurvivesAParcel() {
        val parcel = Parcel.obtain()
        FlexLabel("网贷", true, "BODY_TYPE_2").writeToParcel(parcel, 0)
        // Rewinds the parcel; reading without this would start after the written data.
        parcel.setDataPosition(0)
        // The round trip is expected to keep all three constructor values, compared through
        // assertEquals.
        assertEquals(FlexLabel("网贷", true, "BODY_TYPE_2"), FlexLabel.CREATOR.createFromParcel(parcel))
    }
}
