/*
 * Holds the shared content slots and sample sheets for the informer bottom sheet. titleSlot and
 * faqSlot are RowScope lambdas created once and reused as TextButton content, each drawing a fixed
 * string resource in the action text color. The private sample properties call InformerBottomSheet
 * with fixed text, empty image URLs, coordinates of 4.0 and no-op callbacks. The parking sample
 * has a non-blank linkTitle, so its FAQ link shows. The paid sample's empty linkTitle hides the
 * link.
 */
package informer.compose

import androidx.compose.runtime.Composable
import app.informer.InformerPoint
import app.map.models.PinData
import ui.theme.CitydriveTheme as AppTheme
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import dalrodex.today.R

object InformerSheetSingletons {
    /**
     * Because the lambda lives in an object, the same instance is passed on every recomposition.
     * The string and theme values are still read each time it runs.
     */
    val titleSlot: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.informer_select_address),
            style = AppTheme.typography.subtitle2,
            color = AppTheme.colors.text.action
        )
    }

    val faqSlot: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.informer_faq_link),
            style = AppTheme.typography.subtitle2,
            color = AppTheme.colors.text.action
        )
    }

    // Sample sheets with fixed data and no-op callbacks
    private val parkingSheet: @Composable () -> Unit = {
        InformerBottomSheet(
            informer = InformerPoint(
                lat = 4.0,
                lng = 4.0,
                imageUrl = "",
                title = "АВИАПАРК",
                description = "Приезжайте за покупками и оставляйте машину на выделенной парковке АВИАПАРКА – указатели помогут найти специальные места.",
                linkTitle = "www",
                pinType = PinData.PinType.PARKING
            ),
            onAddressSelect = { _, _ -> },
            onFaqClick = { },
            onClose = { }
        )
    }

    private val paidSheet: @Composable () -> Unit = {
        InformerBottomSheet(
            informer = InformerPoint(
                lat = 4.0,
                lng = 4.0,
                imageUrl = "",
                title = "Шереметьево +300 ₽",
                description = "Завершения аренды в текущей зоне + 300 ₽. На поездки в фиолетовые зоны действует доплата.",
                linkTitle = "",
                pinType = PinData.PinType.PAID
            ),
            onAddressSelect = { _, _ -> },
            onFaqClick = { },
            onClose = { }
        )
    }
}
