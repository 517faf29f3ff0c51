/*
 * Shows a promo code's details as a full-width column with 20dp side padding: an optional banner,
 * an optional description, then one button per deeplink. Nothing is handled here; events go up to
 * the caller. A banner switch change becomes a PromoCodeToggle built from the model's id and code
 * plus the new checked value, and a deeplink tap passes only that item's url. Each null section is
 * skipped along with its spacer.
 */
package velrario.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.velrario.components.Banner
import app.velrario.components.DeeplinkButton
import app.velrario.components.Description
import promocode.ui.VelraRioUiModel
import promocode.ui.PromoCodeToggle

@Composable
internal fun ShortPromoCodeContent(
    info: VelraRioUiModel,
    onCheckedChanged: (PromoCodeToggle) -> Unit,
    onItemClicked: (url: String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null banner skips both the banner and its 20dp spacer, so no empty gap is left above
        // the description.
        info.banner?.let {
            Banner(
                imageUrl = it.imageUrl,
                title = it.title,
                subtitle = it.subtitle,
                hasSwitch = it.switchVisible,
                isChecked = it.switchChecked,
                isSwitchEnabled = it.switchEnabled,
                onCheckedChange = { value ->
                    onCheckedChanged(
                        PromoCodeToggle(
                            id = info.id,
                            code = info.code,
                            checked = value
                        )
                    )
                },
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
        // Same as the banner: with no description, neither it nor its spacer is shown.
        info.description?.let {
            Description(description = it)
            Spacer(modifier = Modifier.height(20.dp))
        }

        // A null list shows no buttons, and the buttons have no spacers between them.
        info.deeplinks?.forEach { item ->
            DeeplinkButton(
                deeplink = item
            ) {
                onItemClicked(item.url)
            }
        }
    }
}
