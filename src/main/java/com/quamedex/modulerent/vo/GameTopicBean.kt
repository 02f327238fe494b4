package com.quamedex.modulerent.vo

/**
 * A game's topics: the account topics (new / rank) or the equipment topics of the game shelf.
 */
data class GameTopicBean(
    val gameId: Int? = null,
    val items: List<GameItem>? = null
)

/**
 * One topic: accountTopicType 0 is "new", 1 is "rank"; equipment topics carry gameAttributeDataId.
 */
data class GameItem(
    val imgUrl: String? = null,
    val attributeDataName: String? = null,
    val gameAttributeDataId: String? = null,
    val accountTopicType: Int? = null,
    val topicTitle: String? = null,
    val topicSubtitle: String? = null,
    val configType: Int? = null
)
