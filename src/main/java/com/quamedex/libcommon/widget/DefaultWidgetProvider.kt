package com.quamedex.libcommon.widget

/**
 * The app's widget provider, registered with widgets.WidgetRegistry when the app starts. Nothing in
 * the app asks it for anything yet.
 */
class DefaultWidgetProvider
