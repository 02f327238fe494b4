/*
 * Holds game items; wraps strings as WrapperInfo values.
 */
package com.quamedex.entity

data class PlayGameBean(
        val gameItems: List<GameInfo>?
)

/**
 * 转换类 String => WrapperInfo
 */
fun List<String>.wrapData(): List<WrapperInfo> {
    val wrapper = mutableListOf<WrapperInfo>()
    /**
     * Keeps order and duplicates; each flag starts false.
     */
    this.map {
        wrapper.add(WrapperInfo(it, false))
    }
    return wrapper
}
