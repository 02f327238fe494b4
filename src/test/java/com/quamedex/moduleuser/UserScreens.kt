package com.quamedex.moduleuser

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.quamedex.libbase.cache.userCache
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import router.RouterProvider
import router.UserRouterFacade
import standin.backend.TestBackend

/** What the user module's tests share: the router, a logged-in user, waiting on the main looper, the screens started, taps and picked pictures. */
object UserScreens {
    private val server get() = TestBackend.server

    /** The router set up for this test's Application, frames held still, and [userId] logged in. */
    fun start(userId: String) {
        server
        ARouter::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        RouterProvider.init(RuntimeEnvironment.getApplication())
        ShadowChoreographer.setPaused(true)
        logIn(userId)
    }

    /** Logs the user in as the app does after a log-in: a token, then the user sync of the user service. */
    fun logIn(userId: String) {
        userCache.put("user_token", server.store().openSession(userId, 3600)).put("user_name", "")
        UserRouterFacade.getService()!!.logoutUser()
        waitUntil("the user sync") { userCache.string("user_id") == userId && userCache.string("user_name").isNotEmpty() }
    }

    fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    fun started(path: String): Intent {
        RouterProvider.getInstance().build(path).navigation()
        return nextStarted(path)
    }

    fun nextStarted(what: String): Intent {
        var next: Intent? = null
        waitUntil("$what to start") { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next!!
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lays the view out as a frame would (the choreographer is paused), so pagers create their pages. */
    fun laidOut(view: View): View = view.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** Taps the control showing [text] on [root]: the text itself, or the nearest view holding it that takes taps. */
    fun tap(root: View, text: String) {
        var view: View = shown(root, text) ?: error("\"$text\" is not on the screen")
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    private fun shown(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), text) }
        else -> null
    }

    /** The dialog on top of the screen. */
    fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    val album = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

    fun grantAlbum() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*album)

    /** The selector ignores an album opened within 600 ms of its last one on the clock, which the tests hold. */
    fun allowAlbum() = DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)

    /** Picks a picture in the album the screen opens, as the picture selector answers. */
    fun pickPicture(activity: Activity, container: View?, name: String): File {
        allowAlbum()
        container?.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult!!
        val file = File.createTempFile(name, ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val media = LocalMedia().apply { realPath = file.path; path = file.path; mimeType = "image/jpeg" }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        return file
    }
}
