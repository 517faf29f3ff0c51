/*
 * Shows the payment card as an ActionButton labelled with its PAN preview and icon, a shimmer
 * while loading, and nothing when there is no card.
 */
package meltatec.checkout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox
import app.ui.state.CardState
import meltatec.checkout.ActionButton as render

@Composable
internal fun PaymentMethodButton(
    cardState: CardState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (cardState) {
        CardState.Loading -> ShimmerBox(44.dp, modifier, 124.dp)
        is CardState.Card -> render(
            cardState.panPreview,
            cardState.iconUrl,
            onClick,
            modifier.testTag("MeltaTecTestTags.CAR_PREVIEW_PAYMENT_METHOD_BUTTON")
        )

        // With no card, no composable is emitted, so the button is absent.
        CardState.None -> Unit
    }
}
