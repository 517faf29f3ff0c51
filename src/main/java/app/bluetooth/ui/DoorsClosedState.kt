/*
 * Shows the screen for when the doors are closed: a title, a support phone line with a call
 * action, and two stacked buttons at the bottom. DoorsClosedState only wraps the content in a
 * Scaffold and passes down its inner padding. DoorsClosedContent lays everything out from top to
 * bottom and hands each click straight to the caller's callbacks, so no state is kept here.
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
fun DoorsClosedState(
    phone: String,
    onCall: () -> Unit,
    onTryAgain: () -> Unit,
    onPrimary: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Scaffold's paddingValues must reach the content so the column stays clear of any space
    // the scaffold reserves.
    Scaffold(modifier = modifier) { paddingValues ->
        DoorsClosedContent(
            phone = phone,
            onCall = onCall,
            onTryAgain = onTryAgain,
            onPrimary = onPrimary,
            paddingValues = paddingValues,
        )
    }
}

@Composable
private fun DoorsClosedContent(
    phone: String,
    onCall: () -> Unit,
    onTryAgain: () -> Unit,
    onPrimary: () -> Unit,
    paddingValues: PaddingValues,
) {
    // The Scaffold insets apply first, then a fixed 20dp margin on every side inside them.
    Column(
        modifier = Modifier.padding(paddingValues)
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(BluetoothStrings.doorsClosedTitle),
            style = AppTheme.typography.title1,
            color = AppTheme.colors.text.primary,
        )

        SupportPhoneInfo(
            prefix = stringResource(BluetoothStrings.supportInfo),
            phone = phone,
            onCall = onCall,
            modifier = Modifier.padding(top = 16.dp),
        )

        // Takes all the height left over in the column, so the two buttons below it sit at the
        // bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))

        // UI tests that find this button by tag must use this exact string.
        Button(
            onClick = onPrimary,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("BluetoothTestTags.BluetoothDoorsClosed"),
            text = stringResource(BluetoothStrings.doorsClosedAction),
            style = ButtonStyle.PRIMARY,
        )
        // Vertical padding comes before fillMaxWidth, so the button keeps the full width with an
        // 8dp gap above and below it.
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
