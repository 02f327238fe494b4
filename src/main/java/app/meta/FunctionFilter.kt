/*
 * Decides, for a class, whether a function descriptor is kept. AllowAllFilter keeps every
 * function. ExcludeAnnotatedFilter keeps a function only when l, called on its annotations with
 * FilterAnnotations.getExcludedAnnotation(), is false.
 */
package app.meta

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.q0_2

interface FunctionFilter {

    fun shouldIncludeFunction(classDescriptor: ClassDescriptor, functionDescriptor: q0_2): Boolean

    object AllowAllFilter: FunctionFilter {
        override fun shouldIncludeFunction(
            classDescriptor: ClassDescriptor,
            functionDescriptor: q0_2
        ) = true
    }

    object ExcludeAnnotatedFilter: FunctionFilter {
        override fun shouldIncludeFunction(
            classDescriptor: ClassDescriptor,
            functionDescriptor: q0_2
        ) = !functionDescriptor.annotations.l(FilterAnnotations.getExcludedAnnotation())
    }
}
