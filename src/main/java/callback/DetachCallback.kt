package callback

/**
 * The result of a security scan: a result code (0 passed, 2-10 the failed check) and its text.
 */
typealias DetachCallback = (Int, String) -> Unit
