package ui.textmenu

/**
 * Wrapper around an Int menu item ID.
 */
class MenuItemId(private val value: Int) {
    /**
     * Equality rests on the wrapped Int alone, and hashCode returns that Int, so the two stay
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is MenuItemId) return false
        return value == other.value
    }

    override fun hashCode(): Int = value
}
