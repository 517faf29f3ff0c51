/*
 * Lays out the closing screen as a column inset by the supplied padding plus 20dp, with the title
 * at the top and the loading label and lock button held at the bottom. The layout lives in a
 * private lambda that callers reach through the ClosingStateContent getter, so every read returns
 * the same lambda instance.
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
 * Composable content of the doors closing state: the title, a loading label
 * and the lock button, placed inside the given padding.
 */
object DoorsClosingStateComposables {

    val ClosingStateContent: @Composable (PaddingValues) -> Unit get() = closingStateContent

    private val closingStatePreviewContent: @Composable () -> Unit = {
        DoorsClosingState()
    }

    private val closingStateContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues).padding(20.dp)
        ) {
            Title()
            // Weight 1f gives this spacer all the height left in the column, which pushes the
            // following group to the bottom on any screen size.
            Spacer(modifier = Modifier.weight(1f))

            // Items are spaced 8dp apart, and the group keeps 8dp clear of the bottom edge on top
            // of the outer padding.
            Column(
                modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                ButtonLoading(text = stringResource(BluetoothStrings.doorsClosingLoading))

                // The testTag string is what UI tests match on to find the lock button, so
                // changing it breaks those lookups.
                Button(
                    text = stringResource(BluetoothStrings.lockCar),
                    onClick = {},
                    style = ButtonStyle.SECONDARY,
                    modifier = Modifier.fillMaxWidth().testTag("BluetoothTestTags.BluetoothLocking")
                )
            }
        }
    }
}
