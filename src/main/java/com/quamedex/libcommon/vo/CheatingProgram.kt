/*
 * Holds a program's name, package and signature, with a game id and two integer codes.
 */
package com.quamedex.libcommon.vo

data class CheatingProgram(
    val cheatingProgramName: String,
    val cheatingProgramPackage: String,
    val cheatingProgramSign: String,
    val checkType: Int,
    val gameId: String,
    val interceptWay: Int
)
