/*
 * Immutable game details whose fields are non-null without defaults, so construction must supply
 * every one.
 */
package com.quamedex.modulerent.vo

data class ChinaGameInfoBean(
        val downloadUrl: String,
        val gameExtendIntroduces: List<GameExtendIntroduce>,
        val gameId: String,
        val gameIntroduceText: String,
        val gameName: String,
        val gameType: String,
        val logoUrl: String
)
