/*
 * Page content for a pager, called with the page scope, the raw page number, the composer and
 * change flags. It maps the raw page onto the item list by taking it modulo the count held in the
 * int state pagerState. It then draws that item inside a full-width padded Box whose minimum
 * height comes from itemHeight. Only ELKOfferMedium items produce content; for any other type the
 * Box stays empty. The offer is clickable only on the current page and only while the PagerState
 * in sectionModifier is not scrolling.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import sid.sdk.ui.models.root.ELKData

class CoroutineScopeProvider2(
    val itemSpacing: Dp,
    val pagerState: MutableIntState,
    val items: MutableState<List<ELKData>>,
    val currentPage: State<Int>,
    val itemHeight: MutableState<Dp>,
    val sectionModifier: PagerState,
    val offersList: @Composable () -> Unit,
    val onClick: () -> Unit,
    val `$changed1`: Int,
    val styleLarge: MutableState<((Boolean) -> Unit)?>,
    val colors: MutableLongState
) : Function4<PagerScope, Int, Composer?, Int, Unit> {
    override fun invoke(p1: PagerScope, p2: Int, p3: Composer?, p4: Int) {
        // The pager pages wrap around the item list
        val actualIndex = p2 % pagerState.intValue
        // The modulo result must be below items.value.size, or this lookup throws.
        val offer = items.value[actualIndex]
        val isCurrentPage = currentPage.value == actualIndex

        // SideEffectModifier receives the same itemHeight state that sets the minimum height here.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = itemSpacing)
            .height(IntrinsicSize.Max)
            .heightIn(min = itemHeight.value)
            .composed(factory = SideEffectModifier(itemHeight))) {
            // changed keeps only bits 0x1c00 of $changed1 and sets 0x180; mask0 of 0 means no
            // default arguments are used.
            when (offer) { is ELKOfferMedium ->OfferMedium(offer = offer, colorOffer
                = colors.longValue,
                modifier = Modifier
                            .fillMaxWidth(), content = offersList, onClick = onClick, expand =
                        styleLarge.value,
                enable = isCurrentPage && !sectionModifier.isScrollInProgress,
                composer = p3,
                changed = (`$changed1` and 0x1c00) or 0x180,
                mask0 = 0) }}
    }
}
