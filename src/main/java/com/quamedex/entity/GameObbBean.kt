/*
 * Holds a name plus two Long values, length and lastModified, all non-null.
 */
package com.quamedex.entity

data class GameObbBean(
    val name : String ,
    val length : Long ,
    val lastModified : Long
)
