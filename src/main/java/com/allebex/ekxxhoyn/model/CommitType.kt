/*
 * Credit type choices for submitted info, each with a lookup key and display label.
 */
package com.allebex.ekxxhoyn.model

/**
 *  信息提交信用类型
 */
enum class CommitType(val key: String, val value: String) {

    BODY_TYPE_1("BODY_TYPE_1", "信用卡"),

    BODY_TYPE_2("BODY_TYPE_2", "网贷"),

    BODY_TYPE_3("BODY_TYPE_3", "信用卡及网贷");

    companion object {
        /**
         * A null or unknown key yields null.
         */
        fun getType(key: String?): CommitType ?{
            for (type in values()){
                if (type.key == key){
                    return type
                }
            }
            return null
        }
    }


}
