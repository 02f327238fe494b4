/*
 * Parcelize generates the Parcelable code, and every field is nullable, so canClick2Jump can be
 * null as well as true or false.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageJump(
    val buttonName: String?,
    val canClick2Jump: Boolean?,
    val type: String?,
    val url: String?
) : Parcelable
