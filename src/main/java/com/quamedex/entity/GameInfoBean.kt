/*
 * Wraps a list of GamePackage pairs, each a game ID and package name.
 */
package com.quamedex.entity

data class GameInfoBean(
      val gamePackages: List<GamePackage>
)
