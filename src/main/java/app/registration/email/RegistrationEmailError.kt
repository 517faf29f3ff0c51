/*
 * Shows a stateless fallback for the email registration step: the same title as the form, an error
 * message and a full-width retry button whose click is forwarded to onRetryClick.
 */
package app.registration.email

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
import app.compose.Button
import androidx.compose.material3.Text
import app.designsystem.DrawableResources
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R

@Composable
fun RegistrationEmailError(
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(AppTheme.colors.background.primary)
            .padding(horizontal = 32.dp)
    ) {
        Spacer(Modifier.height(12.dp))
        // Reuses the form's title string, so the step keeps the same heading in the error case.
        Text(
            text = stringResource(R.string.registration_email_title),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title1,
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.registration_email_error_message),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body,
        )
        Spacer(Modifier.height(24.dp))
        // When the caller gives the column a bounded height, this weighted spacer takes the
        // leftover space and pushes the retry button towards the bottom.
        Spacer(Modifier.weight(1f))
        // Enabled is fixed to true, so retry can be pressed at any time, and each click calls
        // onRetryClick directly.
        Button(
            onClick = onRetryClick,
            text = stringResource(R.string.registration_email_error_button),
            modifier = Modifier.fillMaxWidth(),
            addon = painterResource(DrawableResources.retryIcon),
            enabled = true,
        )
        Spacer(Modifier.height(56.dp))
    }
}
