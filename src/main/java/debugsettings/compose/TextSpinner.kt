/*
 * Renders a tappable text label with a dropdown arrow that opens a menu of options and reports the
 * chosen position. The expanded flag is the only state: tapping the row sets it true, and
 * dismissing or picking an item sets it false. The caller owns the shown text, so the label
 * changes only if the caller passes new text after onSelect.
 */
package debugsettings.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dalrodex.today.R.color as ColorRes
import dalrodex.today.composecore.TextStyles

/**
 * Shows [text] with a dropdown arrow; tapping it opens a menu of [list] and reports the picked index to [onSelect].
 */
@Composable
fun TextSpinner(
    list: List<String>,
    text: String,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps the open or closed flag across recompositions; without it every recomposition
    // would reset the menu to closed.
    var isExpanded by remember { mutableStateOf(false) }
    Box(
        modifier = modifier,
    ) {
        // padding comes before clickable, so the 8dp margin sits outside the tappable area.
        Row(modifier = Modifier.padding(8.dp).clickable { isExpanded = true },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween) {
            // weight(1f) gives the text all leftover width, pushing the arrow to the end of the
            // row.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                style = TextStyles.caption1,
                color = colorResource(ColorRes.selectedText),
            )
            // A null contentDescription makes screen readers skip the arrow as decorative.
            Icon(
                painter = painterResource(android.R.drawable.arrow_down_float),
                contentDescription = null,
            )
        }
        // Tapping outside or pressing back calls onDismissRequest, which closes the menu without a
        // selection.
        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { isExpanded = false },
        ) {
            // The index is reported, not the string: for ["A","B","C"], picking "B" calls
            // onSelect(1), and duplicate strings stay told apart by position. An empty list opens
            // an empty menu.
            list.forEachIndexed { index, s ->
                DropdownMenuItem(onClick = {
                    onSelect(index)
                    isExpanded = false
                }) {
                    Text(
                        text = s,
                        style = TextStyles.caption1,
                        color = colorResource(ColorRes.itemText),
                    )
                }
            }
        }
    }
}
