/*
 * IOException subtype that carries only a nullable message, also exposed as msg.
 */
package com.quamedex.libbase.retrofit.converter

import java.io.IOException

data class EncryptionException(val msg: String?) : IOException(msg)
