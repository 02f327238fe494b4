package emulator

import android.content.Context
import com.snail.antifake.jni.EmulatorDetectUtil

/**
 * Whether the app runs on an emulator.
 */
object EmulatorChecker {
    fun isEmulator(context: Context): Boolean = EmulatorDetectUtil.isEmulator(context)
}
