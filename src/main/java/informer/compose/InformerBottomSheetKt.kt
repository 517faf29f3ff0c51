/*
 * Renders a bottom sheet for one informer point. It stacks, top to bottom in a padded column, an
 * image, a centered title and description, an optional FAQ link, an address-selection text button
 * and a full-width close button. All displayed data comes from the InformerPoint, and every user
 * action leaves through the three callbacks, so the sheet keeps no state of its own. Both
 * text-button labels are shared slot lambdas from InformerSheetSingletons, and FaqLink wraps the
 * link button.
 */
package informer.compose

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.Button
import app.informer.InformerPoint
import app.ui.component.BottomSheetSurface
import button.ButtonStyle
import ui.theme.CitydriveTheme as AppTheme
import coil.compose.AsyncImage
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dalrodex.today.R

@Composable
fun InformerBottomSheet(
    informer: InformerPoint,
    onAddressSelect: (lat: Double, lng: Double) -> Unit,
    onFaqClick: (String) -> Unit,
    onClose: () -> Unit
) {
    BottomSheetSurface(content = {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The fixed 90dp size keeps the layout from shifting while the image loads. A null
            // contentDescription leaves the image without an accessibility label.
            AsyncImage(
                modifier = Modifier
                    .padding(bottom = 28.dp)
                    .size(90.dp),
                model = informer.imageUrl,
                contentDescription = null,
            )

            Text(
                text = informer.title,
                modifier = Modifier.padding(bottom = 16.dp),
                style = AppTheme.typography.title2,
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center
            )

            Text(
                text = informer.description,
                modifier = Modifier.padding(bottom = 28.dp),
                style = AppTheme.typography.body,
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center
            )

            val faqLinkText = informer.linkTitle
            // A null linkTitle, or a blank one such as "" or "  ", hides the FAQ link entirely.
            // For null, the safe call yields null and the == true comparison turns it into false.
            if (faqLinkText?.isNotBlank() == true) {
                FaqLink(
                    text = faqLinkText,
                    onClick = onFaqClick
                )
            }

            // This button sends the point's own lat and lng, not a location picked by the user.
            // Its label comes from titleSlot.
            TextButton(
                modifier = Modifier.padding(bottom = 28.dp),
                onClick = {
                    onAddressSelect(informer.lat, informer.lng)
                },
                content = InformerSheetSingletons.titleSlot,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
            )

            // navigationBarsPadding keeps this last item above the system navigation bar.
            Button(
                modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
                text = stringResource(R.string.informer_close),
                onClick = onClose,
                style = ButtonStyle.SECONDARY,
            )
        }
    })
}

@Composable
private fun FaqLink(
    text: String,
    onClick: (String) -> Unit,
) {
    // The visible label is always the fixed faqSlot string. The text is never shown, only handed
    // back to onClick.
    TextButton(
        onClick = { onClick(text) },
        content = InformerSheetSingletons.faqSlot,
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
    )
}
