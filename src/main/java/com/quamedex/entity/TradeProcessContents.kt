/*
 * Parcelable title-and-content pair, nested in TradeProcess lists; both strings are mutable and
 * non-null.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TradeProcessContents(
    var title: String,
     var content :String
)  :Parcelable{

}
