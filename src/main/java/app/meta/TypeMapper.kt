package app.meta

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.h0_2

interface TypeMapper {
    fun remapType(classId: ClassId, computedType: h0_2): h0_2

    /**
     * Returns the computed type unchanged and ignores classId.
     */
    object IdentityTypeMapper: TypeMapper {
        override fun remapType(classId: ClassId, computedType: h0_2) = computedType
    }
}
