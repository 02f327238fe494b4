/*
 * Parcelable holder for a guide title and description; the companion CREATOR rebuilds instances
 * through the Parcel constructor.
 */
package com.quamedex.entity

import android.os.Parcel
import android.os.Parcelable

class NumberGuideBean(
    var title: String? = "",
    var description: String? = ""
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes, title then description; a null from the parcel
     * stays null instead of taking the empty-string default.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NumberGuideBean> {
        override fun createFromParcel(parcel: Parcel): NumberGuideBean {
            return NumberGuideBean(parcel)
        }

        override fun newArray(size: Int): Array<NumberGuideBean?> {
            return arrayOfNulls(size)
        }
    }


}
