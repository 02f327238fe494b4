/*
 * Reports browse, click and exposure events through three extension functions on EventLabel, all
 * following the same sequence. Each one builds a new parameter map, merges the caller's extras
 * into it and then sets the label's code. It sends to JJEvent only when the is_report_JJEvent
 * string resource is exactly "true", and then sends to Firebase and Facebook through EventTracking
 * whatever that flag says. All of this runs in one try block, so an exception stops the sends that
 * come after it and is only printed.
 */
package com.quamedex.libcommon.tracking

import com.ccj.client.android.analytics.JJEvent
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libcommon.R

/**
 * 浏览类事件埋点上报
 */
fun JJEventAnalytics.EventLabel.browseAnalytics(
    eventCategory: JJEventAnalytics.EventCategory,
    extraECP: Map<String, String> = emptyMap()
) {
    try {
        kotlin.run {
            // A new map per call keeps one event's extras and code out of every other event's
            // parameters.
            val ecpParam = JJEventAnalytics.getCommonEcpParam()
            if (extraECP.isNotEmpty()) {
                // Extras are written over the common fields, so an extra keyed "it" or "version"
                // replaces that common value.
                ecpParam.putAll(extraECP)
            }
            // Written after the extras, so the label's code always wins. For example, extras
            // {"code": "x"} still report this label's own code.
            ecpParam["code"] = code

            // Any other resource value, such as "false" or "TRUE", skips only the JJEvent send;
            // the two EventTracking calls below still run.
            DFContextPotion.currentContext.resources.getString(R.string.is_report_JJEvent)
                .takeIf {
                    it == "true"
                }?.run {
                    JJEvent.event(
                        eventCategory.categoryName,
                        JJEventAnalytics.EA_BROWSE,
                        eventName,
                        ecpParam
                    )
                }
            EventTracking.trackEventWithFirebase(
                engEventName,
                eventCategory.categoryName,
                JJEventAnalytics.EA_BROWSE,
                eventName,
                ecpParam
            )
            EventTracking.trackEventWithFacebook(
                engEventName,
                eventCategory.categoryName,
                JJEventAnalytics.EA_CLICK,
                eventName,
                ecpParam
            )
        }
    } catch (e: Exception) {
        // Errors are printed and not rethrown, so callers never see them. Any sends after the step
        // that failed do not happen.
        e.printStackTrace()
    }
}

/**
 * 点击类事件埋点上报
 */
fun JJEventAnalytics.EventLabel.clickAnalytics(
    eventCategory: JJEventAnalytics.EventCategory,
    extraECP: Map<String, String> = emptyMap()
) {
    try {
        kotlin.run {
            // Built the same way as in browseAnalytics: common fields first, then extras, then the
            // code.
            val ecpParam = JJEventAnalytics.getCommonEcpParam()
            if (extraECP.isNotEmpty()) {
                ecpParam.putAll(extraECP)
            }
            ecpParam["code"] = code

            DFContextPotion.currentContext.resources.getString(R.string.is_report_JJEvent)
                .takeIf {
                    it == "true"
                }?.run {
                    JJEvent.event(
                        eventCategory.categoryName,
                        JJEventAnalytics.EA_CLICK,
                        eventName,
                        ecpParam
                    )
                }
            EventTracking.trackEventWithFirebase(
                engEventName,
                eventCategory.categoryName,
                JJEventAnalytics.EA_CLICK,
                eventName,
                ecpParam
            )
            EventTracking.trackEventWithFacebook(
                engEventName,
                eventCategory.categoryName,
                JJEventAnalytics.EA_CLICK,
                eventName,
                ecpParam
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 曝光类事件埋点上报
 */
fun JJEventAnalytics.EventLabel.exposeAnalytics(
    eventCategory: JJEventAnalytics.EventCategory,
    extraECP: Map<String, String> = emptyMap()
) {
    try {
        kotlin.run {
            // Built the same way as in browseAnalytics: common fields first, then extras, then the
            // code.
            val ecpParam = JJEventAnalytics.getCommonEcpParam()
            if (extraECP.isNotEmpty()) {
                ecpParam.putAll(extraECP)
            }
            ecpParam["code"] = code

            DFContextPotion.currentContext.resources.getString(R.string.is_report_JJEvent)
                .takeIf {
                    it == "true"
                }?.run {
                    JJEvent.event(
                        eventCategory.categoryName,
                        JJEventAnalytics.EA_EXPOSE,
                        eventName,
                        ecpParam
                    )
                }
            EventTracking.trackEventWithFirebase(
                engEventName,
                eventCategory.categoryName,
                JJEventAnalytics.EA_EXPOSE,
                eventName,
                ecpParam
            )
            EventTracking.trackEventWithFacebook(
                engEventName,
                eventCategory.categoryName,
                JJEventAnalytics.EA_CLICK,
                eventName,
                ecpParam
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
