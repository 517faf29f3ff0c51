/*
 * Checks that the click and hide actions pass a tagged copy of the offer to their tracking
 * callback and leave the original offer's fields unchanged.
 */
package org.koin.generated.DefaultKy

import org.junit.Assert.assertEquals
import org.junit.Test

class OfferMediumActionsTest {

    @Test
    fun clickAndHideTrackATaggedCopyAndLeaveTheOfferAsItIs() {
        val offer = ELKOfferMedium(title = "offer", click = Click(deeplinkUrl = "app://offer"))
        val tracked = mutableListOf<Pair<ELKOfferMedium?, Any?>>()

        // The callback receives the copy together with the offer's own click.
        ClickEventAction({ copy, click -> tracked += copy to click }, offer).invoke()
        val (clicked, click) = tracked.single()
        assertEquals(listOf("offer", "front", "banner", ClickType.CLICK), listOf(clicked?.title, clicked?.side, clicked?.value, clicked?.visibility))
        assertEquals(offer.click, click)

        var closed = false
        // The first lambda marks that the offer was closed, and the second records the hide copy.
        HideActionLambda({ closed = true }, { copy, _ -> tracked += copy to null }, offer).invoke()
        assertEquals(listOf("hide", "cross"), listOf(tracked.last().first?.side, tracked.last().first?.value))
        assertEquals(true, closed)
        // The original keeps null side and value and SHOW visibility, so both actions changed only
        // their copies.
        assertEquals(listOf(null, null, ClickType.SHOW), listOf(offer.side, offer.value, offer.visibility))
    }
}
