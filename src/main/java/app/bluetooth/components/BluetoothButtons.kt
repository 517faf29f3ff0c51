/*
 * Shows two full-width secondary buttons stacked in a column, with close-doors above open-doors.
 * Each button passes its click straight to the matching callback and keeps no state of its own.
 */
package app.bluetooth.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.BluetoothStrings
import app.compose.Button
import button.ButtonStyle

@Composable
internal fun BluetoothButtons(
    onOpenDoors: () -> Unit,
    onCloseDoors: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, then the fill and the 8dp bottom padding.
    // spacedBy puts 8dp between the two buttons.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The test tags are literal strings, so tests must find each button by this exact text.
        Button(
            onClick = onCloseDoors,
            text = stringResource(BluetoothStrings.ACTION_CLOSE_CAR),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("BluetoothTestTags.BluetoothCloseDoors"),
            style = ButtonStyle.SECONDARY
        )
        Button(
            onClick = onOpenDoors,
            text = stringResource(BluetoothStrings.ACTION_OPEN_CAR),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("BluetoothTestTags.BluetoothOpenDoors"),
            style = ButtonStyle.SECONDARY
        )
    }
}
