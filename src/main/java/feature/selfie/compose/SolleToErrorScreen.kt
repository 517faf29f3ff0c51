/*
 * Shows an error page with a retry action and, unless the caller hides it, a cancel action.
 * SolleToErrorScreen places an icon and two texts between two equal-weight spacers, then hands the
 * hide flag and both callbacks to BottomButton, which picks the one-button or two-button layout.
 * The screen keeps no state, and a click only invokes the lambda the caller passed in. Each button
 * carries a test tag so UI tests can find it.
 */
package feature.selfie.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import button.ButtonStyle
import app.compose.Button as AppButton
import kit.Text as AppText
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.selfie.SelfieDrawables
import dalrodex.today.feature.selfie.SelfieStrings

/**
 * It is a ColumnScope extension, so it can only be called inside a Column, and its buttons become
 * direct children of that column.
 */
@Composable
private fun ColumnScope.BottomButton(
    hideCancelButton: Boolean,
    onTryAgainClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // When hideCancelButton is false it shows two stacked full-width buttons, primary retry above
    // secondary cancel. When it is true it shows retry alone.
    if (!hideCancelButton) {
        // Retry plus cancel; the last button keeps clear of the navigation bar
        AppButton(
            onTryAgainClick,
            stringResource(SelfieStrings.tryAgain),
            Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .testTag("SolleToScreenTestTags.TryAgainButton"),
            style = ButtonStyle.PRIMARY
        )
        // The 8 dp margin and the navigation bar inset both apply to this button, because it is
        // the column's bottom child.
        AppButton(
            onCancelClick,
            stringResource(SelfieStrings.cancelRent),
            Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .navigationBarsPadding()
                .testTag("SolleToScreenTestTags.CancelRentErrorScreenButton"),
            style = ButtonStyle.SECONDARY
        )
    } else {
        // With cancel hidden, retry becomes the bottom child and takes the navigation bar padding
        // itself. Its test tag matches the two-button branch, so tests find retry the same way in
        // both layouts.
        AppButton(
            onTryAgainClick,
            stringResource(SelfieStrings.tryAgain),
            Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .navigationBarsPadding()
                .testTag("SolleToScreenTestTags.TryAgainButton"),
            style = ButtonStyle.PRIMARY
        )
    }
}

/**
 * No Scaffold or status-bar padding is applied here. The only inset handling is the navigation bar
 * padding on the bottom button.
 */
@Composable
fun SolleToErrorScreen(
    hideCancelButton: Boolean,
    onTryAgainClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both spacers have weight 1f, so they split the leftover height equally. For example, if
        // the column is 800 dp tall and the other children take 300 dp, each spacer gets 250 dp.
        // That puts the message block midway between the top and the buttons and leaves
        // Arrangement.Center nothing to distribute.
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
        )
        Image(
            painter = painterResource(SelfieDrawables.selfieErrorIcon),
            contentDescription = null,
            modifier = Modifier.padding(vertical = 20.dp)
        )
        // The title uses title3 with an 8 dp gap below it, matching the block screen.
        AppText(
            text = stringResource(SelfieStrings.errorTitle),
            modifier = Modifier.padding(bottom = 8.dp),
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title3
        )
        AppText(
            text = stringResource(SelfieStrings.errorDescription),
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )

        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
        )

        // Because it is called last, the buttons land at the bottom of the column below the second
        // spacer.
        BottomButton(
            hideCancelButton,
            onTryAgainClick,
            onCancelClick
        )
    }
}
