/*
 * Lays out the opening screen as a column inset by the supplied padding plus 20dp, with the title
 * at the top and the close doors button and loading label held at the bottom. The layout lives in
 * a private lambda that callers reach through the OpeningStateContent getter, so every read
 * returns the same lambda instance.
 */
package app.bluetooth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.Button
import app.bluetooth.components.ButtonLoading
import app.bluetooth.components.Title
import button.ButtonStyle
import resources.BluetoothStrings

/**
 * Composable content of the doors opening state: the title, the close doors
 * button and a loading label, placed inside the given padding.
 */
object DoorsOpeningStateComposables {

    val OpeningStateContent: @Composable (PaddingValues) -> Unit get() = openingStateContent

    private val openingStatePreviewContent: @Composable () -> Unit = {
        DoorsOpeningState()
    }

    private val openingStateContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues).padding(20.dp)
        ) {
            Title()
            // Weight 1f gives this spacer all the height left in the column, which pushes the
            // following group to the bottom on any screen size.
            Spacer(modifier = Modifier.weight(1f))

            // The button comes first and the loading label below it, 8dp apart, with 8dp kept
            // clear of the bottom edge.
            Column(
                modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The testTag string is what UI tests match on to find the close doors button.
                Button(
                    text = stringResource(BluetoothStrings.closeDoors),
                    onClick = {},
                    style = ButtonStyle.SECONDARY,
                    modifier = Modifier.fillMaxWidth().testTag("BluetoothTestTags.BluetoothCloseDoors")
                )

                ButtonLoading(text = stringResource(BluetoothStrings.doorsOpeningLoading))
            }
        }
    }
}
