/*
 * Pairs a banner image URL with a mutable flag marking it chosen.
 */
package com.quamedex.entity

data class BannerImage(var chooseImage: Boolean, val imageUrl: String)
