/*
 * Lays out the updated-agreements screen from one OfferUpdatedUiState: a title with a count
 * appended, a section of agreements that fills the spare height, and an AcceptButton at the
 * bottom. The composable holds no state of its own and reads every visible flag from uiState. Taps
 * leave only through onContinueClick and onAgreementClick. A centred 48dp loader is drawn over the
 * whole column when showLoader is set.
 */
package agreements

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.CircularProgressIndicator
import agreement.update.UpdatedAgreementUiModel
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R
import dalrodex.today.registration.presentation.offer.OfferUpdatedUiState

@Composable
internal fun OfferUpdatedContent(
    uiState: OfferUpdatedUiState,
    onContinueClick: () -> Unit,
    onAgreementClick: (UpdatedAgreementUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // The Box lets the loader overlay the column, because later children draw above earlier ones
    // and Alignment.Center puts it mid-screen.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 32.dp),
        ) {
            Spacer(Modifier.height(12.dp))
            // The resource string and updatedAgreementsCountString are joined directly, so any
            // space or separator must come from one of the two strings.
            Text(
                text = stringResource(R.string.agreement_updated_toolbar_updated_agreements) + uiState.updatedAgreementsCountString,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title2,
            )

            Spacer(Modifier.height(24.dp))

            // weight(1f) gives this section all the height left after the title, spacers and
            // button, which holds the button at the bottom.
            UpdatedAgreementsSection(
                readOnly = uiState.userInteractionEnabled,
                agreements = uiState.updatedAgreements,
                navigateToDetails = onAgreementClick,
                modifier = Modifier.fillMaxWidth().weight(1f)
            )

            Spacer(Modifier.height(24.dp))

            // loading and enabled come from separate fields, so the spinner can show whether the
            // button is enabled or disabled.
            AcceptButton(
                loading = uiState.buttonLoading,
                enabled = uiState.continueButtonEnabled,
                onClick = onContinueClick,
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(Modifier.height(8.dp))
        }

        // The loader is drawn last, so it sits on top of the column content.
        if (uiState.showLoader) {
            CircularProgressIndicator(
                Modifier.size(48.dp),
            )
        }
    }
}
