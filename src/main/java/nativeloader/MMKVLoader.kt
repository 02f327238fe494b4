package nativeloader

import android.content.Context

/**
 * Loads MMKV's native library when MMKV asks for it.
 */
object MMKVLoader {
    fun load(context: Context, libName: String?) {
        System.loadLibrary(libName ?: return)
    }
}
