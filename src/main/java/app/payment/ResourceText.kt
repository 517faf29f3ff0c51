package app.payment

/**
 * A string resource with its format arguments, which may themselves be [TextSpec]s.
 */
data class ResourceText(
    @JvmField val resId: Int,
    @JvmField val args: List<Any?>,
) : TextSpec
