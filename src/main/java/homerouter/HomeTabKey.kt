package homerouter

/**
 * The home page's tabs; tabType() is the key the home route carries as its "tab" extra.
 */
sealed class HomeTabKey(private val key: String) {
    fun tabType(): String = key

    object TabHomeKey : HomeTabKey("home")
    object TabStoreKey : HomeTabKey("store")
    object TabOtherKey : HomeTabKey("other")
    object TabOrderKey : HomeTabKey("order")
    object TabMineKey : HomeTabKey("mine")
}
