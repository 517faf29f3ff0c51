/*
 * Keeps composable lambdas in an object so each one is created once and the same instance is
 * reused. They draw a back icon, a 20 dp info badge, and two FixCheckoutHeader renderings with
 * no-op callbacks. One rendering shows a fixed address and the other shows the loading state.
 */
package meltatec.components.fix

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import meltatec.checkout.PreviewState
import dalrodex.today.R.drawable as Drawables

/**
 * Composable lambdas shared by the fix checkout header.
 */
object FixCheckoutHeaderSingletons {
    /**
     * These values are set when the object is first accessed, so every recomposition that reads
     * them gets the identical lambda.
     */
    val headerIcon = @Composable { renderHeaderIcon() }
    val headerBadge = @Composable { renderHeaderBadge() }
    private val headerAddress = @Composable { renderAddressText() }
    private val headerActions = @Composable { renderHeaderActions() }

    @Composable
    private fun renderHeaderIcon() {
        Image(
            painter = painterResource(Drawables.ic_back),
            contentDescription = null
        )
    }

    @Composable
    private fun renderHeaderBadge() {
        Image(
            painter = painterResource(Drawables.ic_info),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }

    @Composable
    private fun renderAddressText() {
        // Passes a fixed address string and three empty callbacks, so the header shows content but
        // nothing happens on interaction.
        FixCheckoutHeader(
            PreviewState.Content("Железнодорожная улица, с5"),
            {},
            {},
            {}
        )
    }

    @Composable
    private fun renderHeaderActions() {
        // Shows the loading state, so no address text is available, and all three callbacks do
        // nothing.
        FixCheckoutHeader(PreviewState.Loading, {}, {}, {})
    }
}
