package com.quamedex.modulerent

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.entity.Result
import com.quamedex.libbase.cache.userCache
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import router.RouterProvider
import standin.backend.TestBackend
import java.io.InputStream
import java.time.Duration

/** Shared set-up and look-ups of the rent module's job tests. */
object RentScreens {
    val server get() = TestBackend.server

    /**
     * Before each test: the router started with this test's Application (ARouter keeps its first one),
     * no pictures fetched, frames run as the clock moves.
     */
    fun start(userId: String? = null) {
        server
        ARouter::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        RouterProvider.init(RuntimeEnvironment.getApplication())
        ShadowChoreographer.setPaused(true)
        Glide.get(RuntimeEnvironment.getApplication()).registry.replace(GlideUrl::class.java, InputStream::class.java, NoPictures)
        userCache.put("user_token", userId?.let { server.store().openSession(it, 3600) } ?: "")
    }

    /** Opens [path] as the app does and returns the screen's intent (null when nothing starts). */
    fun route(path: String, extras: Postcard.() -> Unit = {}): Intent? {
        RouterProvider.getInstance().build(path).apply(extras).navigation()
        return nextStarted()
    }

    /** The next screen started: ARouter starts it once its interceptors have run on their thread. */
    fun nextStarted(): Intent? {
        val app = RuntimeEnvironment.getApplication()
        val end = System.currentTimeMillis() + 5_000
        var next = shadowOf(app).nextStartedActivity
        while (next == null && System.currentTimeMillis() < end) {
            idle(20)
            next = shadowOf(app).nextStartedActivity
        }
        return next
    }

    /** Builds and shows the activity [intent] names. */
    @Suppress("UNCHECKED_CAST")
    fun <T : FragmentActivity> launch(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** The fragment of [path], shown in a plain activity. */
    fun fragment(path: String, extras: Postcard.() -> Unit = {}): Fragment {
        val fragment = RouterProvider.getInstance().build(path).apply(extras).navigation() as Fragment
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** The account ids every shown list under [root] holds, in order. */
    fun accounts(root: View): List<String> = when (root) {
        is RecyclerView -> (root.adapter as? BaseQuickAdapter<*, *>)?.data?.mapNotNull { seatId(it) }
            ?: (0 until root.childCount).flatMap { accounts(root.getChildAt(it)) }
        is ViewGroup -> (0 until root.childCount).flatMap { accounts(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun seatId(item: Any?): String? = (item as? Result)?.accountSeatId
        ?: item?.javaClass?.methods?.firstOrNull { it.name == "getAccountSeatId" && it.parameterCount == 0 }?.invoke(item)?.toString()

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lets the main looper (and its clock) and the background requests run for a while. */
    fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; asked: " + server.received().takeLast(12).map { it.path } }
            idle(20)
        }
        idle(100)
    }

    /** Requests the stand-in received for [path] since [from]. */
    fun requests(path: String, from: Int = 0) = server.received().drop(from).filter { it.path.endsWith(path) }

    /** A picture loader that takes no picture, so Glide fails them all without a connection. */
    private object NoPictures : ModelLoaderFactory<GlideUrl, InputStream>, ModelLoader<GlideUrl, InputStream> {
        override fun build(factory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> = this
        override fun teardown() {}
        override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? = null
        override fun handles(model: GlideUrl) = false
    }
}
