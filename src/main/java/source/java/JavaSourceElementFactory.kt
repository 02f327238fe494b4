/*
 * Wraps a JavaElement as a SourceElement that returns the element from getPsi and reports
 * s0_2.NO_SOURCE_FILE as its containing file.
 */
package source.java

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.n_2
import kotlin.reflect.jvm.internal.impl.descriptors.s0_2
import sources.SourceElement
import sources.SourceElementFactory
import structure.JavaElement

object JavaSourceElementFactory : SourceElementFactory {
    override fun createSourceElement(javaElement: JavaElement): SourceElement {
        // The cast throws ClassCastException if the element is not an n_2.
        return JavaSourceElement(javaElement as n_2)
    }

    class JavaSourceElement(private val javaElement: n_2) : SourceElement {
        override fun getContainingFile(): s0_2 {
            return s0_2.NO_SOURCE_FILE
        }

        override fun getPsi(): n_2 {
            return javaElement
        }

        override fun toString(): String {
            return JavaSourceElement::class.java.name + ": " + getPsi()
        }
    }


}
