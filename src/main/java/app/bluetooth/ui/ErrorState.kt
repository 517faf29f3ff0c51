/*
 * Shows an error screen with a close icon, a caller-supplied title, a support text line and door
 * buttons at the bottom. ErrorState wraps the content in a Scaffold and passes down its padding.
 * ErrorContent shows the title and message as given and routes each tap to one of four callbacks.
 * The primary and secondary callbacks go to the open-doors and close-doors buttons.
 */
package app.bluetooth.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bluetooth.components.BluetoothButtons
import app.bluetooth.components.SupportPhoneInfo
import app.compose.DrawableIds
import resources.BluetoothStrings
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun ErrorState(
    title: String,
    message: String,
    onClose: () -> Unit,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    onCall: () -> Unit,
) {
    Scaffold { paddingValues ->
        ErrorContent(
            title = title,
            message = message,
            onClose = onClose,
            onCall = onCall,
            onPrimary = onPrimary,
            onSecondary = onSecondary,
            paddingValues = paddingValues,
        )
    }
}

@Composable
private fun ErrorContent(
    title: String,
    message: String,
    onClose: () -> Unit,
    onCall: () -> Unit,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    paddingValues: PaddingValues,
) {
    // Only the scaffold insets are applied here, and each child sets its own side padding. So the
    // icon starts 12dp from the edge, while the text and buttons use 20dp.
    Column(
        modifier = Modifier.padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Modifier order matters here: padding comes before size and clickable. So only the 24dp
        // icon responds to taps, and the 12, 20 and 25dp margins around it do not.
        Icon(
            painter = painterResource(DrawableIds.icClose),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 12.dp, top = 20.dp, bottom = 25.dp)
                .size(24.dp)
                .clickable(
                    onClick = { onClose() },
                ),
            tint = AppTheme.colors.icon.primary,
        )

        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 20.dp),
            style = AppTheme.typography.title1,
            color = AppTheme.colors.text.primary,
        )

        // The caller's message goes into the phone slot, between the error support prefix and the
        // phone action suffix taken from resources.
        SupportPhoneInfo(
            modifier = Modifier.padding(
                start = 20.dp,
                end = 20.dp,
                top = 16.dp,
                bottom = 0.dp,
            ),
            prefix = stringResource(BluetoothStrings.errorSupportInfo),
            phone = message,
            onCall = onCall,
            suffix = stringResource(BluetoothStrings.errorPhoneAction),
        )

        // The weighted spacer takes the remaining height so the door buttons end up at the bottom.
        Spacer(modifier = Modifier.weight(1f))

        // onPrimary is bound to onOpenDoors and onSecondary to onCloseDoors. The 20dp bottom
        // padding keeps the buttons off the screen edge.
        BluetoothButtons(
            onOpenDoors = onPrimary,
            onCloseDoors = onSecondary,
            modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
        )
    }
}
