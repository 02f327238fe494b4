package com.quamedex.libbase

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.quamedex.libbase.base.BackPressHandler
import com.quamedex.libbase.base.QuameDexAppCompatActivity
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libbase.coroutine.ConnectionError
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libbase.ui.LoadingDialog
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import java.net.ConnectException
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BaseScreenTest {

    class ShelfVM : QuameDexBaseViewModel()

    class ShelfActivity : QuameDexAppCompatActivity<ShelfVM, ViewBinding>() {
        override fun getViewBinding(): ViewBinding = FrameLayout(this).let { root -> ViewBinding { root } }
        override fun initEvent() {}
    }

    class ConsumingFragment : Fragment(), BackPressHandler {
        var consumed = 0
        override fun onCreateView(i: android.view.LayoutInflater, c: android.view.ViewGroup?, s: android.os.Bundle?): View = View(i.context)
        override fun handleBackPressed(): Boolean {
            consumed++
            return true
        }
    }

    @Test
    fun requestShowsLoadingDialogUntilItEndsAndReportsItsFailure() {
        val activity = Robolectric.buildActivity(ShelfActivity::class.java).setup().get()
        val vm = activity.viewModel
        assertTrue(vm is ShelfVM)
        val gate = CompletableDeferred<Unit>()
        var failure: AppInternalEx? = null
        var completed = false
        vm.launchUI {
            loadingUI(vm.defUI)
            safeCoroutine {
                gate.await()
                throw ConnectException("refused")
            }
            onFail { failure = it as AppInternalEx }
            onComplete { completed = true }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog && dialog.isShowing)

        gate.complete(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertEquals(ConnectionError, failure)
        assertTrue(completed)
    }

    @Test
    fun backPressGoesToTheVisibleFragmentFirst() {
        val activity = Robolectric.buildActivity(ShelfActivity::class.java).setup().get()
        val fragment = ConsumingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        activity.onBackPressed()
        assertEquals(1, fragment.consumed)
        assertFalse(activity.isFinishing)

        activity.supportFragmentManager.beginTransaction().hide(fragment).commitNow()
        activity.onBackPressed()
        assertEquals(1, fragment.consumed)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun handWrittenRecyclerViewAndLifecycleNumbersArePinned() {
        assertEquals(0x7f0702ca, androidx.recyclerview.R.dimen.fastscroll_margin)
        assertEquals(0x7f0a0349, androidx.recyclerview.R.id.item_touch_helper_previous_elevation)
        assertEquals(0x7f0a09f4, androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner)
    }
}
