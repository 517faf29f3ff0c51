/*
 * When a handler is set, invoking this passes it a front-side banner copy of owner plus owner's
 * click value; otherwise it does nothing.
 */
package org.koin.generated.DefaultKy

class ClickEventAction(
    private val onClick: ((ELKOfferMedium, Any?) -> Unit)?,
    private val owner: ELKOfferMedium,
) : () -> Unit {
    override fun invoke() {
        onClick
            ?.let {
                val clickedOffer = owner.copy(
                    side = "front",
                    value = "banner",
                )
                // Only the copy is marked as a click, so owner stays unchanged.
                clickedOffer.visibility = ClickType.CLICK
                it.invoke(clickedOffer, owner.click)
            }
    }
}
