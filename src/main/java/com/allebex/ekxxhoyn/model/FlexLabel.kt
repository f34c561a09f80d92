/*
 * Selectable label passed via Parcel: writeToParcel writes title, checked and id, and the Parcel
 * constructor reads them back in that order.
 */
package com.allebex.ekxxhoyn.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
data class FlexLabel(

    var title: String?,
    var checked: Boolean = false,
    var id: String?
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order; checked is true only when the int is 1.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        1 == source.readInt(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeInt((if (checked) 1 else 0))
        writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlexLabel> = object : Parcelable.Creator<FlexLabel> {
            override fun createFromParcel(source: Parcel): FlexLabel = FlexLabel(source)
            override fun newArray(size: Int): Array<FlexLabel?> = arrayOfNulls(size)
        }
    }
}
