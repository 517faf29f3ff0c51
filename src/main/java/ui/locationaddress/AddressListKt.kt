/*
 * Renders the chosen addresses as rows inside a lazy list. AddressList adds one AddressItem per
 * address to the enclosing LazyListScope. Each row shows the title over the subtitle with a
 * divider beneath, and passes the whole tapped address back through the shared onItemClick
 * callback.
 */
package ui.locationaddress

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.address.model.AddressItem as Address
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
@Composable
private fun AddressItem(
    addressItem: Address,
    onItemClick: (Address) -> Unit
) {
    // The clickable is applied before fillMaxWidth, so the tap area spans the full row width,
    // including the padding around the title.
    Column(modifier = Modifier
        .clickable(onClick = { onItemClick(addressItem) })
        .fillMaxWidth()
        .testTag("LocationAddressTestTags.LOCATION_ADDRESS_CHOOSE_ADDRESS_ITEM")
    ) {
        Text(
            text = addressItem.title,
            modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
            style = AppTheme.typography.subtitle1,
            color = AppTheme.colors.text.primary
        )
        Text(
            text = addressItem.subtitle,
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.secondary
        )

        Divider(
            modifier = Modifier.padding(top = 12.dp),
            color = AppTheme.colors.stroke.secondary,
            thickness = 1.dp
        )
    }
}

/**
 * As a LazyListScope extension, this can only be called inside a lazy list's content block, for
 * example a LazyColumn.
 */
internal fun LazyListScope.AddressList(
    addresses: List<Address>,
    onItemClick: (Address) -> Unit
) {
    // No key is supplied, so rows are tracked by position. An empty list adds no rows.
    items(addresses) { addressItem ->
        AddressItem(addressItem = addressItem, onItemClick = onItemClick)
    }
}
