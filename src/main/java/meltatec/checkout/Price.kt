package meltatec.checkout

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox
import app.ui.state.PriceState
import dalrodex.today.R
import kit.Text
import ui.theme.CitydriveTheme as AppTheme

/** The checkout's price beside the book button: a shimmer while it loads, else the tariff's price. */
@Composable
internal fun Price(state: PriceState) {
    val text = when (state) {
        PriceState.Loading -> return ShimmerBox(height = 20.dp, width = 80.dp)
        is PriceState.Minute -> stringResource(R.string.checkout_price_per_minute, state.pricePerMinute.toString())
        is PriceState.Fix -> state.price
        is PriceState.Package -> state.price.toString()
    }
    Text(text = text, color = AppTheme.colors.text.primary, style = AppTheme.typography.title3)
}
