/*
 * Draws the card at a given index as a PaymentMethodItem, passing along the shared click handler
 * and trailing content. It tags the row's semantics with that index. The lazy item scope argument
 * is unused, and an out-of-range index throws.
 */
package paymentmethod.compose

import accessibility.setLazyListItemPosition
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import payment.methods.model.CardItem

class SampleItemContent(
    private val items: List<CardItem>,
    private val onClick: () -> Unit,
    private val trailingContent: @Composable RowScope.() -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val card = items[index]
        PaymentMethodItem(
            card,
            onClick,
            trailingContent,
            Modifier.semantics { setLazyListItemPosition(index) }
        )
    }
}
