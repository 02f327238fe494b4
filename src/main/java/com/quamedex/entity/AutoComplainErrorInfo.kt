/*
 * Pairs an error code with its message; both fields can be reassigned.
 */
package com.quamedex.entity

data class AutoComplainErrorInfo(var errorCode: String, var errorMessage: String)
