/*
 * Wraps a single HintHelperItem. Equality, hash and string form all depend only on that item, so
 * events with equal items are interchangeable. The internal constructor limits creation to this
 * module.
 */
package app.payment

class OnCloseHintClickEvent internal constructor(
	val item: HintHelperItem
) : AbstractPlaceholder() {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is OnCloseHintClickEvent) return false
		if (item != other.item) return false
		return true
	}

	override fun hashCode(): Int {
		return item.hashCode()
	}

	override fun toString(): String {
		return "OnCloseHintClickEvent(item=$item)"
	}


}
