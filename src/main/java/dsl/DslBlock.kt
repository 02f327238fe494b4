package dsl

/**
 * A completion that receives a tracked duration in seconds.
 */
typealias DslBlock = (Long) -> Unit
