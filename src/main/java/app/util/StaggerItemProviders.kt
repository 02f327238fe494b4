package app.util

/**
 * The item types of the stagger lists' providers (rent.provider): the header picture, the
 * three-picture card and the six-picture card.
 */
class HeaderItemProvider {
    fun itemType(): Int = 0
}

class DefaultProvider {
    fun itemType(): Int = 1
}

class SixPicItemProvider {
    fun itemType(): Int = 2
}
