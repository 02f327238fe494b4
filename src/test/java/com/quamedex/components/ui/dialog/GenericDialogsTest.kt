package com.quamedex.components.ui.dialog

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.context.DFContextPotion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GenericDialogsTest {

    private lateinit var screen: AppCompatActivity

    @Before
    fun setUp() {
        Robolectric.buildContentProvider(DFContextPotion::class.java).create()
        screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun QuameDexAppDialogFragment<*>.open(): View {
        show(screen.supportFragmentManager)
        idle()
        assertTrue(dialog!!.isShowing)
        return requireView()
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun View.shown(id: Int) = requireViewById<View>(id).visibility == View.VISIBLE

    private fun View.click(id: Int) {
        requireViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun basicDialogShowsItsTextsAndCallsBackAfterClosing() {
        var positive: DialogBasicStyle? = null
        var negatives = 0
        val dialog = DialogBasicStyle.generate {
            title("Notice")
            setContent("Clear the search history?")
            contentGravity = Gravity.START
            setPositiveButton("OK") { positive = it }
            negativeButton("Cancel") { negatives++ }
        }
        val view = dialog.open()
        assertEquals("Notice", view.text(R.id.tvDialogTitle))
        assertEquals("Clear the search history?", view.text(R.id.tvDialogBody))
        assertEquals(Gravity.START, view.requireViewById<TextView>(R.id.tvDialogBody).gravity and Gravity.START)
        assertEquals("Cancel", view.text(R.id.negativeBtn))
        assertEquals("OK", view.text(R.id.positiveBtn))
        assertTrue(view.shown(R.id.alert_v_line) && view.shown(R.id.bottom_layout))
        assertTrue(dialog.isShowingToUser)
        val window = dialog.dialog!!.window!!.attributes
        assertEquals(R.style.QuameDex_Dialog_Center_Anim, window.windowAnimations)
        assertEquals(Gravity.CENTER, window.gravity)

        view.click(R.id.positiveBtn)
        assertSame(dialog, positive)
        assertEquals(0, negatives)
        assertFalse(dialog.isAdded || dialog.isShowingToUser)

        val again = DialogBasicStyle.generate {
            setTitle("Logout")
            setContent("Log out now?")
            setNegativeButton("Cancel") { negatives++ }
            setPositiveButton("Confirm", null)
        }
        again.open().click(R.id.negativeBtn)
        assertEquals(1, negatives)
        assertFalse(again.isAdded)
    }

    @Test
    fun basicDialogHidesWhatIsNotSetAndKeepsANonCancelableDialogOpen() {
        var finished = false
        val dialog = DialogBasicStyle.generate {
            content = "Query timed out"
            positiveButton("OK") { finished = true }
            cancelable = false
        }
        val view = dialog.open()
        assertFalse(view.shown(R.id.tvDialogTitle))
        assertFalse(view.shown(R.id.negativeBtn) || view.shown(R.id.alert_v_line))
        val bodyParams = view.requireViewById<View>(R.id.tvDialogBody).layoutParams as LinearLayout.LayoutParams
        assertEquals(screen.resources.getDimension(R.dimen.dp27).toInt(), bodyParams.topMargin)
        assertFalse(dialog.isCancelable)
        dialog.dialog!!.onBackPressed()
        idle()
        assertTrue(dialog.dialog!!.isShowing)
        view.click(R.id.positiveBtn)
        assertTrue(finished)
        assertFalse(dialog.isAdded)

        val cancelable = DialogBasicStyle.generate { setContent("Back closes me") }
        assertFalse(cancelable.open().shown(R.id.bottom_layout))
        cancelable.dialog!!.onBackPressed()
        idle()
        assertFalse(cancelable.isAdded)
    }

    @Test
    fun defaultDialogShowsTitleButtonsAndBottomClose() {
        val clicks = mutableListOf<String>()
        val dialog = DialogDefaultStyle.generate {
            setTitle("Permission")
            setContent("Allow storage access")
            setGravity(Gravity.START)
            setNegativeButton("Cancel") { clicks += "negative" }
            setPositiveButton("Settings") { clicks += "positive" }
            setShowBottomClose(true)
            setCancelable(false)
        }
        val view = dialog.open()
        assertEquals("Permission", view.text(R.id.tvDialogTitle))
        assertEquals("Allow storage access", view.text(R.id.tvDialogBody))
        assertEquals("Cancel", view.text(R.id.negativeBtn))
        assertEquals("Settings", view.text(R.id.positiveBtn))
        assertTrue(view.shown(R.id.ivBottomClose))
        assertFalse(dialog.isCancelable)
        view.click(R.id.ivBottomClose)
        assertTrue(clicks.isEmpty())
        assertFalse(dialog.isAdded)

        val second = DialogDefaultStyle.generate {
            setContent("Open settings?")
            setNegativeButton("Cancel") { clicks += "negative" }
            setPositiveButton("Settings") { clicks += "positive" }
        }
        second.open().click(R.id.negativeBtn)
        val third = DialogDefaultStyle.generate {
            setContent("Open settings?")
            setPositiveButton("Settings") { clicks += "positive" }
        }
        val thirdView = third.open()
        assertFalse(thirdView.shown(R.id.tvDialogTitle) || thirdView.shown(R.id.ivBottomClose))
        assertFalse(thirdView.shown(R.id.negativeBtn))
        val lone = thirdView.requireViewById<View>(R.id.positiveBtn).layoutParams as LinearLayout.LayoutParams
        assertEquals(screen.resources.getDimension(R.dimen.dp45).toInt(), lone.leftMargin)
        thirdView.click(R.id.positiveBtn)
        assertEquals(listOf("negative", "positive"), clicks)
        assertFalse(second.isAdded || third.isAdded)
    }

    @Test
    fun richDialogShowsIconTextsAndCloses() {
        fun rich(icon: Int, close: Boolean) = DialogRichStyle().apply {
            arguments = bundleOf(
                "richIcon" to icon, "title" to "Reward", "titleTextSize" to 18f,
                "content" to "You won a coupon", "contentTextSize" to 14f,
                "contentGravity" to Gravity.CENTER, "negativeBtnLabel" to "Later",
                "positiveBtnLabel" to "Use it", "showDialogBottomClose" to close,
                "dialogCancelable" to false
            )
        }
        val dialog = rich(R.drawable.icon_dialog_close, true)
        val view = dialog.open()
        assertTrue(view.shown(R.id.iv_rich_icon) && view.shown(R.id.ivBottomClose))
        assertEquals("Reward", view.text(R.id.tvDialogTitle))
        assertEquals("You won a coupon", view.text(R.id.tvDialogBody))
        assertEquals("Later", view.text(R.id.negativeBtn))
        assertEquals("Use it", view.text(R.id.positiveBtn))
        assertFalse(dialog.isCancelable)
        view.click(R.id.ivBottomClose)
        assertFalse(dialog.isAdded)

        val noIcon = rich(-1, false)
        val noIconView = noIcon.open()
        assertFalse(noIconView.shown(R.id.iv_rich_icon) || noIconView.shown(R.id.ivBottomClose))
        noIconView.click(R.id.positiveBtn)
        assertFalse(noIcon.isAdded)
    }
}
