/*
 * Holds one game's descriptive data, and every field accepts null.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can travel in Bundles.
 */
@Parcelize
data class GameInfo(
    val gameGoodAtPositions: List<String>?,
    val gameId: Int?,
    val gameLevels: List<String>?,
    val gameName: String?,
    val gameType: Int?,
    val logoUrl: String?,
    val playmateGameId: String?,
    val sort: Int?,
    var exampleImgUrl: String?
) : Parcelable
