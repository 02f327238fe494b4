/*
 * Lists a game's account seat ids, and Parcelize generates its Parcelable code.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameAccount(
        val accountSeatIds: List<String>,
        val gameId: String,
        val gameName: String
) : Parcelable
