/*
 * Callbacks for the privacy dialog's two buttons and its two agreement links.
 */
package com.allebex.ekxxhoyn.utils

interface PrivacyOperateListener {
    fun topBtnClicked()
    fun bottomBtnClicked()
    fun clickedZcxy()
    fun clickedYsxy()
}
