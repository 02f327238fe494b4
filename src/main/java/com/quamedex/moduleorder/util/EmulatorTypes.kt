/*
 * Lists emulator kinds as constants; their order sets each ordinal.
 */
package com.quamedex.moduleorder.util

enum class EmulatorTypes {
        // 模拟器
        GENY,
        ANDY,
        NOX,
        BLUE,
        PIPES,
        X86
}
