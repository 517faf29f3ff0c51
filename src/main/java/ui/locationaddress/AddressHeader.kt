/*
 * Draws the top of the location address sheet: a drag handle, a hint line, then a row with a
 * single-line address field and a map button. The field is fully controlled by the caller: it
 * shows title and reports each edit through onTitleChange, while the button only forwards
 * onMapClick.
 */
package ui.locationaddress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.compose.DragHandle
import app.textfield.TextField
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.R

@Composable
internal fun AddressHeader(
    title: String?,
    onTitleChange: (String?) -> Unit,
    onMapClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DragHandle()
        Text(
            text = stringResource(id = R.string.location_address_hint),
            modifier = Modifier.padding(top = 4.dp, bottom = 20.dp),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body
        )
        Row(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextField(
                value = title ?: "",
                onValueChange = { value -> onTitleChange(value) },
                modifier = Modifier.weight(1f),
                placeholder = stringResource(id = R.string.locality_address_title),
                leadingIcon = painterResource(id = R.drawable.ic_action_marker),
                onClear = { onTitleChange(null) },
                singleLine = true
            )
            OnMapButton(onClick = onMapClick)
        }
    }
}

@Composable
private fun OnMapButton(
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .height(56.dp)
            .padding(start = 8.dp)
            .testTag("LocationAddressTestTags.GO_TO_MAP_BUTTON"),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.background.secondary
        )
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_action_onmap),
            contentDescription = stringResource(id = R.string.img_descr_place),
            tint = Color.Unspecified,
        )
    }
}
