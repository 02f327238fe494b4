// Plain stand-in for Firebase Dynamic Links, written for this build: long links are assembled locally, no network.
package com.google.firebase.dynamiclinks

import android.net.Uri

/** A long dynamic link: the prefix with the deep link and the Android parameters as query parameters. */
class DynamicLink internal constructor(val uri: Uri) {

    class Builder internal constructor() {
        /** The deep link the dynamic link opens. */
        var link: Uri? = null

        /** The link prefix, for example `https://example.page.link`. */
        var domainUriPrefix: String? = null

        private var androidParameters: AndroidParameters? = null

        fun setAndroidParameters(parameters: AndroidParameters): Builder {
            androidParameters = parameters
            return this
        }

        fun buildDynamicLink(): DynamicLink {
            val prefix = domainUriPrefix ?: throw IllegalArgumentException("domainUriPrefix is not set")
            val target = link ?: throw IllegalArgumentException("link is not set")
            val builder = Uri.parse(prefix).buildUpon().appendQueryParameter("link", target.toString())
            androidParameters?.let { params ->
                params.packageName?.let { builder.appendQueryParameter("apn", it) }
                if (params.minimumVersion > 0) {
                    builder.appendQueryParameter("amv", params.minimumVersion.toString())
                }
            }
            return DynamicLink(builder.build())
        }
    }

    class AndroidParameters internal constructor(val packageName: String?, val minimumVersion: Int) {
        class Builder(private val packageName: String? = null) {
            /** The lowest app version code that may open the link; 0 for any. */
            var minimumVersion: Int = 0

            fun build(): AndroidParameters = AndroidParameters(packageName, minimumVersion)
        }
    }
}
