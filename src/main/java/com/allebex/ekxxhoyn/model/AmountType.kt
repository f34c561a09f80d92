/*
 * Amount range choices, each pairing a lookup key with a display label.
 */
package com.allebex.ekxxhoyn.model

/**
 *  金额选择类型
 */
enum class AmountType(val key: String, val value: String) {

    BODY_TYPE_1("BODY_TYPE_1", "5万以下"),

    BODY_TYPE_2("BODY_TYPE_2", "5-20万"),

    BODY_TYPE_3("BODY_TYPE_3", "20-50万"),

    BODY_TYPE_4("BODY_TYPE_4", "50-100万");

    companion object {
        /**
         * Scans values(); a null or unknown key returns null instead of throwing.
         */
        fun getType(key: String?): AmountType ?{
            for (type in values()){
                if (type.key == key){
                    return type
                }
            }
            return null
        }
    }


}
