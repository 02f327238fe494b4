/*
 * Declares member lookups for a class: functions by name, constructors, nested classifiers and
 * supertypes, each returned as an untyped collection. EmptyMemberProvider answers every lookup
 * with an empty list and ignores its arguments, so a caller that uses it finds no members.
 */
package app.meta

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

interface MemberProvider {
    fun getFunctionsByName(name: Name, classDescriptor: ClassDescriptor): Collection<*>
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<*>
    fun getNestedClassifiers(classDescriptor: ClassDescriptor): Collection<*>
    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<*>

    object EmptyMemberProvider: MemberProvider {
        override fun getFunctionsByName(name: Name, classDescriptor: ClassDescriptor) = emptyList<Any>()

        override fun getConstructors(classDescriptor: ClassDescriptor) = emptyList<Any>()

        override fun getNestedClassifiers(classDescriptor: ClassDescriptor) = emptyList<Any>()

        override fun getSupertypes(classDescriptor: ClassDescriptor) = emptyList<Any>()

    }
}
