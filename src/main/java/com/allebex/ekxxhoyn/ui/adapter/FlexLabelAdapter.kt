/*
 * Binds each FlexLabel to the tv_tag view in item_record_commit, showing its title and styling it
 * by item.checked. A checked label gets bg_commit_select with white text, and an unchecked one
 * gets bg_commit with color_454545.
 */
package com.allebex.ekxxhoyn.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allebex.ekxxhoyn.base.BaseAdapter
import com.allebex.ekxxhoyn.model.FlexLabel
import com.allebex.zhacb.ekxxhoyn.R

class FlexLabelAdapter : BaseAdapter<FlexLabel, BaseViewHolder>(R.layout.item_record_commit) {

    override fun convert(holder: BaseViewHolder, item: FlexLabel) {
        holder.getView<TextView>(R.id.tv_tag)?.text = item.title
        // Both branches set the background and the text color, so a recycled row never keeps the
        // previous item's style.
        if (item.checked) {
            holder.getView<TextView>(R.id.tv_tag)?.background =
                context.getDrawable(R.drawable.bg_commit_select)
            holder.getView<TextView>(R.id.tv_tag)?.setTextColor(context.resources.getColor(R.color.white))
        } else {
            holder.getView<TextView>(R.id.tv_tag)?.background =
                context.getDrawable(R.drawable.bg_commit)
            holder.getView<TextView>(R.id.tv_tag)?.setTextColor(context.resources.getColor(R.color.color_454545))
        }
    }

}
