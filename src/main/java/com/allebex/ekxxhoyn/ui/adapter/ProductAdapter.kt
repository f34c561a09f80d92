/*
 * Fills an item_product_list row from a ProductBean with its name, amount range, des plus "个月",
 * tag, passingRate plus "人已借款", and its logo. The logo is handed to the Fresco SimpleDraweeView as
 * a URI. Each field goes through string templates, so a null value shows as the text "null" rather
 * than failing.
 */
package com.allebex.ekxxhoyn.ui.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.allebex.ekxxhoyn.base.BaseAdapter
import com.allebex.ekxxhoyn.model.ProductBean
import com.allebex.zhacb.ekxxhoyn.R

class ProductAdapter : BaseAdapter<ProductBean, BaseViewHolder>(R.layout.item_product_list) {

    override fun convert(baseViewHolder: BaseViewHolder, productBean: ProductBean) {
        baseViewHolder.setText(R.id.product_name_tv, productBean.productName)
        baseViewHolder.setText(
            R.id.product_amount_tv,
            "${productBean.minAmount}-${productBean.maxAmount}"
        )
        baseViewHolder.setText(R.id.zhouqi_tv, "${productBean.des}个月")
        baseViewHolder.setText(R.id.tag_tv, productBean.tag)
        baseViewHolder.setText(R.id.tv_content, "${productBean.passingRate}人已借款")
        baseViewHolder.getView<SimpleDraweeView>(R.id.product_pic_img)
            .setImageURI(productBean.productLogo)
    }

}
