// Plain stand-in for the Firebase Kotlin entry point, written for this build: the receiver of the ktx extensions.
package com.google.firebase.ktx

/** The object the Firebase Kotlin extensions (for example `Firebase.dynamicLinks`) hang from. */
object Firebase
