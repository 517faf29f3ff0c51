/*
 * Error states for location address screens. Error shows centred secondary text with 56.dp
 * vertical padding. ReloadableError places that text above a try-again button that calls onRetry.
 * The caller's modifier applies only to the outer element of each composable.
 */
package ui.locationaddress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kit.Text
import app.ui.component.GreyPrimaryButton
import resources.R
import ui.theme.CitydriveTheme as AppTheme
/**
 * This text is displayed to notify a user that something went wrong.
 */
@Composable
internal fun Error(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier.padding(vertical = 56.dp),
        color = AppTheme.colors.text.secondary,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.body,
    )
}

/**
 * Both children are centred horizontally in a column with 20.dp side padding.
 */
@Composable
internal fun ReloadableError(
    text: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Error gets no modifier here, so only its own vertical padding applies.
        Error(text)
        GreyPrimaryButton(
            onClick = onRetry,
            text = stringResource(R.string.try_again),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 4.dp)
                .testTag("LocationAddressTestTags.TRY_AGAIN_BUTTON")
        )
    }
}
