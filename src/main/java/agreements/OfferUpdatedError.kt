/*
 * Shows the error state of the updated-agreements screen. It has the same title as the content
 * screen but without a count, an error message, and a full-width retry button kept at the bottom.
 * Taps are reported only through onRetryClick.
 */
package agreements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.Button as AppButton
import kit.Text as AppText
import designsystem.R as DesignR
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R

@Composable
internal fun OfferUpdatedError(
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The background is set before the padding, so the colour also fills the 32dp side margins.
    Column(
        modifier = modifier
            .background(AppTheme.colors.background.primary)
            .padding(horizontal = 32.dp),
    ) {
        Spacer(Modifier.height(12.dp))
        AppText(
            text = stringResource(R.string.agreement_updated_toolbar_updated_agreements),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title2
        )

        Spacer(Modifier.height(24.dp))

        AppText(
            text = stringResource(R.string.agreement_error_message_message),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body
        )

        Spacer(Modifier.height(24.dp))

        // This weighted spacer takes the leftover height and pushes the retry button to the
        // bottom. The fixed 24dp spacer above it keeps a minimum gap when little space is left.
        Spacer(modifier = Modifier.weight(1f))

        // The reload icon is passed as the addon, and enabled is fixed to true, so retry can
        // always be tapped.
        AppButton(
            onRetryClick,
            stringResource(R.string.agreement_error_message_retry_text),
            modifier = Modifier.fillMaxWidth(),
            addon = painterResource(DesignR.drawable.ic_reload),
            enabled = true,
        )

        Spacer(Modifier.height(8.dp))
    }
}
