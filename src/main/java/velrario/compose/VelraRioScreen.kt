/*
 * Hosts the promo code bottom sheet and chooses its body from the state: shimmer while loading,
 * nothing on error, and one of two layouts for content. A success header above the sheet is tied
 * to the same flag that also picks the button label. The body scrolls vertically, and the action
 * button sits at its end in every state, calling onOkClick. All callbacks pass through unchanged
 * to the child composables.
 */
package velrario.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.StringIds
import app.velrario.components.ActionButton
import app.velrario.components.SuccessHeader
import app.ui.component.BottomSheetSurface
import promocode.ui.PromoCodeToggle
import dalrodex.today.feature.velrario.VelraRioState
import dalrodex.today.feature.velrario.VelraRioStrings
import ui.theme.CitydriveTheme as AppTheme
import velrario.compose.ShortPromoCodeContent as PromoCodeDetails
@Composable
internal fun VelraRioScreen(
    state: VelraRioState,
    onToggle: (PromoCodeToggle) -> Unit,
    onCopyPromoCode: (code: String) -> Unit,
    onOkClick: () -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // The header shows only for Content with the flag equal to true. Loading and Error never
        // show it.
        val showSuccessHeader =
            state is VelraRioState.Content && state.showSuccessHeader == true
        // The header is drawn above the sheet, which is shifted down to make room for it
        if (showSuccessHeader) {
            SuccessHeader()
        }
        // The 38 dp top offset applies only while the header is visible. Otherwise the sheet
        // starts at the top of the box.
        BottomSheetSurface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = if (showSuccessHeader) 38.dp else 0.dp)
        ) {
            // The background is applied before the bottom padding, so the navigation-bar inset
            // area is also filled with the primary background colour.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .background(AppTheme.colors.background.primary)
                    .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                when (state) {
                    VelraRioState.Loading -> VelraRioLoading()
                    is VelraRioState.Content -> {
                        // A null promoCode leaves the body empty, with only the button. A
                        // non-empty feature list selects the full layout. A null or empty list
                        // falls back to the short details, which is the only layout that receives
                        // the copy callback.
                        state.promoCode?.let { featureData ->
                            if (featureData.features.isNullOrEmpty().not()) {
                                FeaturesPromoCodeContent(featureData, onToggle)
                            } else {
                                PromoCodeDetails(featureData, onToggle, onCopyPromoCode)
                            }
                        }
                    }
                    is VelraRioState.Error -> Unit
                }

                // The success label goes with the header. All other cases use the generic OK text.
                val buttonText = if (showSuccessHeader) {
                    stringResource(VelraRioStrings.successButtonText)
                } else {
                    stringResource(StringIds.okButtonText)
                }
                // This button is rendered for Loading and Error too, so the sheet can always be
                // dismissed.
                ActionButton(buttonText, onOkClick)
            }
        }
    }
}
