package com.allebex.ekxxhoyn.model

import androidx.annotation.Keep

/**
 * One product of the list; link is what the detail page opens.
 */
@Keep
data class ProductBean(
    var productName: String? = null,
    var productLogo: String? = null,
    var minAmount: Int? = null,
    var maxAmount: Int? = null,
    var des: String? = null,
    var tag: String? = null,
    var passingRate: Int? = null,
    var link: String? = null
)
