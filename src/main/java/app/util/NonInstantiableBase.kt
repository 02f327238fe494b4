package app.util

/**
 * The private constructor limits subclasses to classes nested in this one.
 */
abstract class NonInstantiableBase private constructor()
