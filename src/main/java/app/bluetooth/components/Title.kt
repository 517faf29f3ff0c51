/*
 * Lays out the Bluetooth pairing header inside a column: an optional back icon, a title, a
 * description and four numbered steps. The back icon appears only when onBack is given.
 * NumberedText draws each step as its index and its text side by side.
 */
package app.bluetooth.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.BluetoothStrings
import app.compose.DrawableIds
import ui.theme.CitydriveTheme as AppTheme
/**
 * This is an extension on ColumnScope, so the caller's Column stacks these children directly and
 * no container is added here.
 */
@Composable
internal fun ColumnScope.Title(
    onBack: (() -> Unit)? = null
) {
    // With no callback no icon is drawn at all, and the title becomes the first child.
    if (onBack != null) {
        // contentDescription is null, so the icon has no spoken label for accessibility services.
        Icon(
            painter = painterResource(DrawableIds.BACK_SIGN),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 25.dp)
                .size(24.dp)
                .clickable(onClick = { onBack.invoke() })
                .testTag("BluetoothTestTags.BluetoothOnBack"),
            tint = AppTheme.colors.icon.primary
        )
    }
    Text(
        text = stringResource(BluetoothStrings.TITLE),
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.title1
    )
    Text(
        text = stringResource(BluetoothStrings.CAR_DESCRIPTION),
        modifier = Modifier.padding(vertical = 16.dp),
        color = AppTheme.colors.text.secondary,
        style = AppTheme.typography.body
    )
    // The indices are passed by hand, so reordering the steps means renumbering these literals.
    // For example, index 1 is drawn as "1. " before the step text.
    NumberedText(1, stringResource(BluetoothStrings.ACTION_BLUETOOTH_SETTINGS))
    NumberedText(2, stringResource(BluetoothStrings.ACTION_SELECT_VEHICLE))
    NumberedText(3, stringResource(BluetoothStrings.ACTION_SELECT_MOBILE))
    NumberedText(4, stringResource(BluetoothStrings.ACTION_CONFIRM_PAIRING))
}

/**
 * The index and the text are two Texts in a Row, so a long step wraps inside its own column, lined
 * up to the right of its number.
 */
@Composable
private fun NumberedText(index: Int, text: String) {
    Row(
        modifier = Modifier.padding(start = 4.dp, bottom = 16.dp)
    ) {
        Text(
            text = "$index. ",
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body
        )
        Text(
            text = text,
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body
        )
    }
}
