package logging

import android.util.Log

/**
 * The app's log facade. Messages may carry `{%s}`/`%s` placeholders filled from args; a
 * Throwable among the args is logged with its stack trace.
 */
object LogUtil {
    private const val DEFAULT_TAG = "QuameDex"

    class Tagged(private val tag: String) {
        fun d(msg: String?, vararg args: Any?) = print(Log.DEBUG, tag, null, msg, args)
        fun i(msg: String?, vararg args: Any?) = print(Log.INFO, tag, null, msg, args)
        fun i(t: Throwable?, msg: String?, vararg args: Any?) = print(Log.INFO, tag, t, msg, args)
        fun w(msg: String?, vararg args: Any?) = print(Log.WARN, tag, null, msg, args)
        fun e(msg: String?, vararg args: Any?) = print(Log.ERROR, tag, null, msg, args)
        fun e(t: Throwable?, msg: String?, vararg args: Any?) = print(Log.ERROR, tag, t, msg, args)
    }

    @JvmStatic
    fun tag(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun tagged(tag: String): Tagged = tag(tag)

    @JvmStatic
    fun log(msg: String?) = print(Log.DEBUG, DEFAULT_TAG, null, msg, emptyArray())

    @JvmStatic
    fun d(msg: String?, vararg args: Any?) = print(Log.DEBUG, DEFAULT_TAG, null, msg, args)

    @JvmStatic
    fun debug(msg: String?, vararg args: Any?) = d(msg, *args)

    @JvmStatic
    fun info(msg: String?, vararg args: Any?) = print(Log.INFO, DEFAULT_TAG, null, msg, args)

    @JvmStatic
    fun w(msg: String?, vararg args: Any?) = print(Log.WARN, DEFAULT_TAG, null, msg, args)

    @JvmStatic
    fun e(msg: String?, vararg args: Any?) = print(Log.ERROR, DEFAULT_TAG, null, msg, args)

    @JvmStatic
    fun e(t: Throwable?, msg: String?, vararg args: Any?) = print(Log.ERROR, DEFAULT_TAG, t, msg, args)

    @JvmStatic
    fun error(msg: String?, vararg args: Any?) = e(msg, *args)

    @JvmStatic
    fun error(t: Throwable?, msg: String?, vararg args: Any?) = e(t, msg, *args)

    private fun print(priority: Int, tag: String, t: Throwable?, msg: String?, args: Array<out Any?>) {
        val error = t ?: args.lastOrNull() as? Throwable
        val values = args.filter { it !is Throwable }
        var text = msg.orEmpty()
        if (values.isNotEmpty()) {
            text = try {
                String.format(text.replace("{%s}", "%s"), *values.toTypedArray())
            } catch (e: java.util.IllegalFormatException) {
                text + " " + values.joinToString()
            }
        }
        if (error != null) {
            text += "\n" + Log.getStackTraceString(error)
        }
        Log.println(priority, tag, text)
    }
}
