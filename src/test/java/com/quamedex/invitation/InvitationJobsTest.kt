package com.quamedex.invitation

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.quamedex.invitation.invitation.ActivitiesRuleActivity
import com.quamedex.invitation.invitation.InvitationForGiftActivity
import com.quamedex.invitation.invitation.InvitationRecordActivity
import com.quamedex.invitation.invitation.InvitationRecordAdapter
import com.quamedex.invitation.service.ReportCopyLinkService
import com.quamedex.libbase.cache.userCache
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import router.RouterProvider
import standin.backend.TestBackend

/** Invite for gift against the backend stand-in: the page, its copied link reported as a share, its rules, the share sheet and the records. */
@RunWith(RobolectricTestRunner::class)
// Short enough that ten records fill the list and the next page waits for a scroll.
@Config(qualifiers = "w360dp-h480dp-xhdpi")
class InvitationJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.server

    @Before
    fun logIn() {
        userCache.put("user_token", server.store().openSession("10001", 3600))
        userCache.put("user_id", "10001")
    }

    @Test
    fun invitePageShowsProfitCopiesTheLinkAndOpensRulesAndShareSheet() {
        RouterProvider.getInstance().build("/invitation/invitationForGift").navigation(app)
        val activity = Robolectric.buildActivity(InvitationForGiftActivity::class.java, started()).setup().get()
        val binding = activity.binding
        idleUntil { binding.tvInviteNumbersValue.text.isNotEmpty() && binding.tvRule4.text.endsWith("5,000") }
        // Four of the twelve invitees ordered and earned 5100 each; none today.
        assertEquals(listOf("20,400", "Today profit0", "12", "4"),
            listOf(binding.tvTotalProfit, binding.tvTodayProfit, binding.tvInviteNumbersValue, binding.tvInviteOrderNumValue).map { it.text.toString() })
        assertEquals("2. Your friend registers through the link: you get 100", binding.tvRule2.text.toString())

        binding.copyBtnContainer.performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.startsWith("Help to click\n${server.baseUrl()}h5/invite?shareUserId=10001&openType=2&referrer="))
        // the copy is reported as a share half a minute later, by the service the page starts
        val report = shadowOf(app).nextStartedService
        assertEquals(ReportCopyLinkService::class.java.name, report.component?.className)
        val shares = server.store().table("inviteShares").size()
        Robolectric.buildService(ReportCopyLinkService::class.java, report).create().startCommand(0, 1)

        binding.ivInvitationRule.performClick()
        val rules = shadowOf(app).nextStartedActivity
        assertEquals(listOf("2025-12-01#2027-12-31", 100, 5000),
            listOf(rules.getStringExtra("time"), rules.getIntExtra("registerMoney", 0), rules.getIntExtra("orderMoney", 0)))
        val rulesPage = Robolectric.buildActivity(ActivitiesRuleActivity::class.java, rules).setup().get().binding
        assertEquals("Activities rules 2 2 100", rulesPage.tvRuleTwoForTwo.text.toString())
        assertEquals("Activities rules 3 2 1 0 Activities rules 3 2 2 5,000 Activities rules 3 2 3", rulesPage.tvRuleThreeForTwo.text.toString())
        assertEquals("Valid time: 2025-12-01 - 2027-12-31", rulesPage.tvValidTime.text.toString())

        binding.titleBar.rightView.performClick()
        idle(100)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<ImageView>(R.id.ivClose)!!.performClick()
        idle(100)
        assertFalse(sheet.isShowing)

        binding.llInvitationRecord.performClick()
        assertEquals(InvitationRecordActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        idleUntil(90_000) { server.received().any { it.path.endsWith("marketing/shareAndRegAddMoney") } }
        assertEquals(listOf(shares + 1, "10001"), server.store().table("inviteShares").let { listOf(it.size(), it.last().asJsonObject["userId"].asString) })
    }

    @Test
    fun recordsPageLoadsMoreAndPullsToRefresh() {
        val activity = Robolectric.buildActivity(InvitationRecordActivity::class.java).setup().get()
        val list = activity.binding.invitationRecordRecyclerView
        val adapter = list.adapter as InvitationRecordAdapter
        idleUntil { adapter.data.isNotEmpty() }
        assertEquals(10, adapter.data.size)

        list.scrollToPosition(adapter.itemCount - 1)
        idleUntil { adapter.data.size == 12 }
        assertEquals(listOf("eko", "rina"), listOf(adapter.data.first().inviteesUserName, adapter.data.last().inviteesUserName))

        list.scrollToPosition(0)
        idle(100)
        val refresh = activity.binding.refreshLayout
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 150f,
                MotionEvent.ACTION_MOVE to 500f, MotionEvent.ACTION_MOVE to 800f, MotionEvent.ACTION_UP to 800f)) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100f, y, 0))
        }
        idleUntil { adapter.data.size == 10 }
        val pages = server.received().filter { it.path.endsWith("marketing/list") }.takeLast(3).map { it.params["pageNum"].asInt }
        assertEquals(listOf(1, 2, 1), pages)
    }

    @Test
    fun recordsPageThatFailsToLoadShowsTheEmptyView() {
        userCache.put("user_token", "")
        val activity = Robolectric.buildActivity(InvitationRecordActivity::class.java).setup().get()
        val adapter = activity.binding.invitationRecordRecyclerView.adapter as InvitationRecordAdapter
        idleUntil { adapter.hasEmptyView() }
        assertTrue(adapter.data.isEmpty())
    }

    private fun started(): Intent {
        var intent: Intent? = null
        idleUntil { (intent ?: shadowOf(app).nextStartedActivity).also { intent = it } != null }
        return intent!!
    }

    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun idleUntil(timeout: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeout
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle(20)
        }
        idle(100)
    }
}
