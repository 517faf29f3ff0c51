/*
 * Renders a full-width scrollable list of addresses, each as a title over a subtitle, and reports
 * a tap with the whole address item. AddressList passes each entry and its index to the private
 * AddressItem. AddressItem draws the two texts and a divider under every entry except the last.
 */
package dalrodex.today.carlocation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import dalrodex.today.composecore.TextStyles
import app.designsystem.ColorRes
import carlocation3.AddressItemState as Address

@Composable
fun AddressList(
    list: List<Address>,
    onSelect: (Address) -> Unit,
) {
    // The nested scroll interop connection lets this lazy list share scroll deltas with a
    // surrounding View-based scrolling parent.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp)
            .nestedScroll(rememberNestedScrollInteropConnection()),
    ) {
        // For a list of three, only index 2 equals lastIndex, so items 0 and 1 get dividers. An
        // empty list draws nothing.
        itemsIndexed(list) { index, item ->
            AddressItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                item = item,
                // the last item is drawn without a divider
                selected = index == list.lastIndex,
                onSelect = { onSelect(item) },
            )
        }
    }
}

@Composable
private fun AddressItem(
    modifier: Modifier = Modifier,
    item: Address,
    selected: Boolean = false,
    onSelect: (String) -> Unit,
) {
    // The click hands the title upward, but the lambda from AddressList ignores that string and
    // calls its own callback with the whole item.
    Column(
        modifier = modifier.clickable { onSelect(item.title) },
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.padding(bottom = 4.dp),
            text = item.title,
            color = colorResource(ColorRes.textPrimary),
            style = TextStyles.body,
        )
        Text(
            text = item.subtitle,
            color = colorResource(ColorRes.textSecondary),
            style = TextStyles.caption2,
        )
        if (!selected) {
            Divider(
                modifier = Modifier.padding(top = 12.dp),
                thickness = 1.dp,
                color = colorResource(ColorRes.divider),
            )
        }
    }
}
