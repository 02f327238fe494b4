package com.quamedex.zhw.abroad

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.quamedex.modulehome.ui.splash.SplashDoorActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.TestBackend

/**
 * Starts the app under Robolectric as a device would (HostedApplication creates the content
 * providers first): the backend stand-in on this machine, then the launcher. It agrees to the privacy notice, lets the splash run to the
 * home screen, prints what each screen shows and saves a picture of it under target/screens/.
 * Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {
    private val screens = File("target/screens").apply { mkdirs() }
    private var shot = 0

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // the run's backend stand-in (HostedApplication points the app at it)
        TestBackend.server
        val splash = Robolectric.buildActivity(SplashDoorActivity::class.java).setup().get()
        idle(200)
        show("splash", splash)
        // The privacy notice: agree; then the permission explanation: confirm.
        dialog(splash, "SplashAppPrivacyDialog")?.let { click(it) }
        idle(200)
        show("permissions", splash)
        dialog(splash, "SplashApplyPermissionDialog")?.let { click(it) }
        idle(500)
        show("guide", splash)
        // The guide video plays to its end (Robolectric decodes no video).
        videoViews(splash.window.decorView).forEach { shadowOf(it).onCompletionListener?.onCompletion(null) }
        var next: android.content.Intent? = null
        val deadline = System.currentTimeMillis() + 30_000
        while (next == null && System.currentTimeMillis() < deadline) {
            idle(1000)
            // The screens the splash starts, past the system's permission request.
            next = generateSequence { shadowOf(app).nextStartedActivity ?: shadowOf(splash).nextStartedActivity }
                .firstOrNull { it.component != null }
        }
        checkNotNull(next) { "the splash opened no screen" }
        @Suppress("UNCHECKED_CAST")
        val homeClass = Class.forName(next.component!!.className) as Class<Activity>
        val home = Robolectric.buildActivity(homeClass, next).setup().get()
        idle(3000)
        show("home", home)
    }

    private fun dialog(activity: FragmentActivity, name: String): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .lastOrNull { it.javaClass.simpleName == name && it.isAdded }

    /** The dialog's confirming button (its layouts name it negativeBtn). */
    private fun click(dialog: DialogFragment) {
        dialog.requireView().findViewById<View>(com.quamedex.modulehome.R.id.negativeBtn)!!.performClick()
    }

    /** Lets the main looper and the background requests run for a while. */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
    }

    private fun show(name: String, activity: Activity) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName} ($name)")
        texts(root).forEach { println("   $it") }
        dialogs(activity).forEach { dialog ->
            println("   [dialog ${dialog.javaClass.simpleName}]")
            dialog.dialog?.window?.decorView?.let { texts(it) }?.forEach { println("      $it") }
        }
        save("%02d-%s".format(++shot, name), root)
        dialogs(activity).forEach { dialog ->
            dialog.dialog?.window?.decorView?.let { save("%02d-%s-dialog".format(shot, name), it) }
        }
    }

    private fun videoViews(view: View): List<android.widget.VideoView> = when (view) {
        is android.widget.VideoView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { videoViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun dialogs(activity: Activity): List<DialogFragment> =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>().orEmpty()

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(name: String, view: View) {
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
