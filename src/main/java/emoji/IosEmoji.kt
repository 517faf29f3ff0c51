/*
 * Describes one emoji by its code-point string, its shortcodes and the column and row of its image
 * on the sprite sheets. It also links any variants back to it, so that base resolves a variant to
 * the topmost emoji of its chain.
 */
package emoji

import com.vanniktech.emoji.Emoji

class IosEmoji(
    override val unicode: String,
    override val shortcodes: List<String>,
    val xPosition: Int,
    val yPosition: Int,
    override val variants: List<IosEmoji> = emptyList(),
    private var parent: IosEmoji? = null
) : Emoji {
    /**
     * Variants are built before their parent, so the parent link can only be set here. Because
     * root is cached on first read, base must not be read on a variant before its parent has been
     * constructed.
     */
    init {
        // Set the parent of all variants
        variants.forEach { it.parent = this }
    }

    // Topmost emoji of the parent chain
    private val root by lazy(LazyThreadSafetyMode.NONE) { findRoot(this) }

    override val base: Emoji get() = root

    /**
     * Follows parent links until one is null. A variant's variant therefore resolves two steps up,
     * and an emoji with no parent resolves to itself.
     */
    private fun findRoot(start: IosEmoji): IosEmoji {
        var root = start
        while (true) {
            root = root.parent ?: return root
        }
    }

    /**
     * Parent is left out, so equality and hashCode use only the emoji's own fields and,
     * recursively, its variants.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as IosEmoji

        if (unicode != other.unicode) return false
        if (shortcodes != other.shortcodes) return false
        if (xPosition != other.xPosition) return false
        if (yPosition != other.yPosition) return false
        if (variants != other.variants) return false
        return true
    }

    override fun hashCode(): Int {
        var result = unicode.hashCode()
        result = 31 * result + shortcodes.hashCode()
        result = 31 * result + xPosition
        result = 31 * result + yPosition
        result = 31 * result + variants.hashCode()
        return result
    }

    override fun toString(): String {
        return "IosEmoji(unicode='$unicode', shortcodes=$shortcodes, x=$xPosition, y=$yPosition, variants=$variants)"
    }
}
