/*
 * Draws a screen with a title at the top and two buttons held at the bottom, passing each tap to a
 * callback supplied by the caller. The public composable wraps the private content in a Scaffold,
 * whose content insets reach the column as padding values.
 */
package app.bluetooth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bluetooth.components.BluetoothButtons
import app.bluetooth.components.Title

@Composable
fun InitialState(
    onBackClick: () -> Unit,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(modifier = modifier) { paddingValues ->
        InitialStateContent(
            onBackClick = onBackClick,
            onFirstClick = onFirstClick,
            onSecondClick = onSecondClick,
            paddingValues = paddingValues,
        )
    }
}

@Composable
private fun InitialStateContent(
    onBackClick: () -> Unit,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    paddingValues: PaddingValues,
) {
    // The Scaffold insets are applied first, then a further 20 dp on every side, so the two
    // paddings add up.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Title(onBack = onBackClick)
        // Pushes the buttons to the bottom of the screen
        Spacer(modifier = Modifier.weight(1f))
        // The generic first and second callbacks are wired to opening and closing the doors.
        BluetoothButtons(
            onOpenDoors = onFirstClick,
            onCloseDoors = onSecondClick,
        )
    }
}
