package com.quamedex.libcommon.widget

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.quamedex.libbase.context.DFContextPotion
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CountDownViewsTest {

    private lateinit var screen: AppCompatActivity
    private lateinit var root: LinearLayout

    @Before
    fun setUp() {
        Robolectric.buildContentProvider(DFContextPotion::class.java).create()
        screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        root = LinearLayout(screen)
        screen.setContentView(root)
    }

    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun countDownViewShowsTheTimeLeftInTwoDigitFields() {
        val view = CountDownView(screen).also { root.addView(it) }
        // 2 hours, 2 minutes and 5 seconds.
        view.initCountDownTime(7325)
        assertEquals(
            listOf("02", "02", "05"),
            listOf(view.hourView.text, view.minuteView.text, view.secondView.text).map { it.toString() }
        )
        assertEquals(View.GONE, view.dayView.visibility)
        advance(5)
        assertEquals(
            listOf("02", "02", "00"),
            listOf(view.hourView.text, view.minuteView.text, view.secondView.text).map { it.toString() }
        )
        // A whole minute left over shows as that minute, not as 60 seconds.
        advance(60)
        assertEquals(
            listOf("02", "01", "00"),
            listOf(view.hourView.text, view.minuteView.text, view.secondView.text).map { it.toString() }
        )
        view.cancelTimer()
    }
}
