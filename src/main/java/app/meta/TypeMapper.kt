/*
 * Lets the type computed for a class id be replaced. IdentityTypeMapper ignores the class id and
 * returns the computed type unchanged.
 */
package app.meta

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface TypeMapper {
    fun remapType(classId: ClassId, computedType: KotlinType): KotlinType

    object IdentityTypeMapper: TypeMapper {
        override fun remapType(classId: ClassId, computedType: KotlinType) = computedType
    }
}
