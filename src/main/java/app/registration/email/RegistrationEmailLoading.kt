/*
 * Renders a loading placeholder for the email registration screen. The title and subtitle appear
 * as real text, shimmer boxes stand in for the content beneath them, and a button sits at the
 * bottom. Everything is one column with 32dp side padding on the primary background color.
 */
package app.registration.email

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R
import androidx.compose.material3.Text
import app.compose.Button

@Composable
internal fun RegistrationEmailLoading(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(
                color = AppTheme.colors.background.primary,
            )
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.registration_email_title),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title1,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.registration_email_subtitle),
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.secondary,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The shimmer heights run 56dp and then 40dp twice, and each block has 8dp rounded
        // corners.
        ShimmerBox(
            modifier = Modifier.fillMaxWidth(),
            cornerRadius = 8.dp,
            height = 56.dp,
        )
        Spacer(modifier = Modifier.height(32.dp))
        ShimmerBox(
            modifier = Modifier.fillMaxWidth(),
            cornerRadius = 8.dp,
            height = 40.dp,
        )
        Spacer(modifier = Modifier.height(32.dp))
        // The 33dp end padding makes this shimmer narrower than the one above it.
        ShimmerBox(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 33.dp),
            cornerRadius = 8.dp,
            height = 40.dp,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // When the column has a bounded height, this weighted spacer takes the leftover space and
        // pushes the button to the bottom. The 24dp spacer before it keeps a minimum gap when no
        // space is left.
        Spacer(modifier = Modifier.weight(1F))
        // The click handler is empty, so the button does nothing while loading.
        Button(
            modifier = Modifier.fillMaxWidth(),
            onClick = {},
            text = stringResource(R.string.registration_email_button),
        )
        Spacer(modifier = Modifier.height(56.dp))
    }
}
