/*
 * Shows two wrapping lists of labels, one built from CommitType and one from AmountType, and lets
 * the user pick one label in each. The submit button checks that both lists have a checked label.
 * It then shows a toast and opens ProductDetailActivity, passing a title and a URL taken from
 * ConfigStore. The chosen labels are not passed on. State lives only in the checked flags of the
 * adapters' data.
 */
package com.allebex.ekxxhoyn.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.JustifyContent
import com.allebex.ekxxhoyn.R.id
import com.allebex.ekxxhoyn.base.BaseActivity
import com.allebex.ekxxhoyn.model.AmountType
import com.allebex.ekxxhoyn.model.CommitType
import com.allebex.ekxxhoyn.model.FlexLabel
import com.allebex.ekxxhoyn.ui.adapter.FlexLabelAdapter
import com.allebex.ekxxhoyn.utils.ConfigStore
import com.allebex.ekxxhoyn.utils.FlexLayoutManager
import com.allebex.ekxxhoyn.utils.KToast
import com.allebex.ekxxhoyn.view.nfwaw.GameConstraintLayout
import com.allebex.zhacb.ekxxhoyn.R

class ExamineCommitInfoActivity : BaseActivity() {
    override val layoutId: Int
        get() = R.layout.activity_examine_commit

    override fun initData() {

    }

    private val typeAdapter by lazy {
        FlexLabelAdapter()
    }

    /**
     * Built once per activity instance with lazy, with one label per CommitType entry in values()
     * order from the entry's value and key.
     */
    private val typeData by lazy {
        ArrayList<FlexLabel>().apply {
            CommitType.values().forEach {
                add(FlexLabel(it.value, false, it.key))
            }
        }
    }

    private val amountAdapter by lazy {
        FlexLabelAdapter()
    }

    private val amountData by lazy {
        ArrayList<FlexLabel>().apply {
            AmountType.values().forEach {
                add(FlexLabel(it.value, false, it.key))
            }
        }
    }

    override fun initView() {
        // FLEX_START packs labels from the start of each row, and CENTER aligns them vertically
        // within the row.
        val typeLayoutManager = FlexLayoutManager(this)
        typeLayoutManager.justifyContent = JustifyContent.FLEX_START
        typeLayoutManager.alignItems = AlignItems.CENTER

        findViewById<RecyclerView>(id.recycler_commit_type).layoutManager = typeLayoutManager
        findViewById<RecyclerView>(id.recycler_commit_type).adapter = typeAdapter
        typeAdapter.setNewData(typeData)

        typeAdapter.setOnItemClickListener { _, _, position ->
            typeAdapter.data.forEach {
                it.checked = false
            }
            val item = typeAdapter.data[position]
            item.checked = !item.checked
            // A full refresh is used because both the old and the new checked label need
            // redrawing.
            typeAdapter.notifyDataSetChanged()
        }

        val amountLayoutManager = FlexLayoutManager(this)
        amountLayoutManager.justifyContent = JustifyContent.FLEX_START
        amountLayoutManager.alignItems = AlignItems.CENTER

        findViewById<RecyclerView>(id.recycler_commit_amount).layoutManager = amountLayoutManager
        findViewById<RecyclerView>(id.recycler_commit_amount).adapter = amountAdapter
        // The amount list follows the same single-choice pattern as the type list above.
        amountAdapter.setNewData(amountData)

        amountAdapter.setOnItemClickListener { _, _, position ->
            amountAdapter.data.forEach {
                it.checked = false
            }
            val item = amountAdapter.data[position]
            item.checked = !item.checked
            amountAdapter.notifyDataSetChanged()
        }


        findViewById<GameConstraintLayout>(id.layout_commit_now).setOnClickListener {
            // find returns the first checked label or null. A null result shows the toast, and
            // return@setOnClickListener exits only this click lambda.
            typeAdapter.data.find {
                it.checked
            } ?: run {
                KToast.info("请选择逾期平台类型", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }

            amountAdapter.data.find {
                it.checked
            } ?: run {
                KToast.info("请选择逾期平台类型", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }

            KToast.info("报名成功", Toast.LENGTH_SHORT)

            val intent =
                Intent(this, ProductDetailActivity::class.java)

            val bundle = Bundle()
            bundle.putString("title", "在线客服")
            // The URL is whatever ConfigStore holds under cus_key and is passed as-is.
            bundle.putString("url", ConfigStore.getInstance().get("cus_key"))

            // Title and URL travel together inside one Bundle stored under KEY_OF_PARA_BUNDLE, not
            // as separate extras.
            intent.putExtra(KEY_OF_PARA_BUNDLE, bundle)
            // This screen is not finished, so going back returns to it with the labels still
            // checked.
            startActivity(intent)
        }
    }

    override fun initObserver() {
    }

}
