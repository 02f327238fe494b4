package com.quamedex.libcommon.utils

import okhttp3.RequestBody

/** This map as a JSON request body, as [FormatUtils.toJsonRequestBody]. */
fun Map<*, *>.toJsonRequestBody(): RequestBody = FormatUtils.toJsonRequestBody(this)
