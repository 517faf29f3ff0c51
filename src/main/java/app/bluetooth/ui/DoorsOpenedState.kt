/*
 * Shows the screen for when the doors are open, with a title, a support phone line and primary and
 * retry buttons pinned to the bottom. It uses the same layout as the closed-doors screen but with
 * opened-door texts and tag. DoorsOpenedState takes no modifier, so its Scaffold always uses the
 * defaults. DoorsOpenedContent builds the column and forwards every click unchanged.
 */
package app.bluetooth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bluetooth.components.SupportPhoneInfo
import app.compose.Button
import button.ButtonStyle
import resources.BluetoothStrings
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun DoorsOpenedState(
    phone: String,
    onCall: () -> Unit,
    onTryAgain: () -> Unit,
    onPrimary: () -> Unit,
) {
    // The inner padding from the Scaffold is passed down so the content is not drawn under space
    // the scaffold reserves.
    Scaffold { paddingValues ->
        DoorsOpenedContent(
            phone = phone,
            onCall = onCall,
            onTryAgain = onTryAgain,
            onPrimary = onPrimary,
            paddingValues = paddingValues,
        )
    }
}

@Composable
private fun DoorsOpenedContent(
    phone: String,
    onCall: () -> Unit,
    onTryAgain: () -> Unit,
    onPrimary: () -> Unit,
    paddingValues: PaddingValues,
) {
    // The Scaffold insets come first, then a 20dp margin on all sides.
    Column(
        modifier = Modifier.padding(paddingValues)
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(BluetoothStrings.doorsOpenedTitle),
            style = AppTheme.typography.title1,
            color = AppTheme.colors.text.primary,
        )
        SupportPhoneInfo(
            prefix = stringResource(BluetoothStrings.supportInfo),
            phone = phone,
            onCall = onCall,
            modifier = Modifier.padding(top = 16.dp),
        )

        // The weight makes this spacer absorb the leftover height, which pushes both buttons to
        // the bottom edge.
        Spacer(modifier = Modifier.weight(1f))
        // Tests that look this button up by tag depend on this literal string.
        Button(
            onClick = onPrimary,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("BluetoothTestTags.BluetoothDoorsOpened"),
            text = stringResource(BluetoothStrings.doorsOpenedAction),
            style = ButtonStyle.PRIMARY,
        )
        // Padding is applied before fillMaxWidth, giving 8dp of space above and below a full-width
        // button.
        Button(
            onClick = onTryAgain,
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth()
                .testTag("BluetoothTestTags.BluetoothTryAgain"),
            text = stringResource(BluetoothStrings.tryAgain),
            style = ButtonStyle.SECONDARY,
        )
    }
}
