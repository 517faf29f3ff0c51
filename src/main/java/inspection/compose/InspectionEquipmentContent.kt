/*
 * Draws the equipment checklist step: a title, a description, a lazy list of checkbox rows, and
 * two full-width buttons pinned to the bottom. All state comes from the caller through list and
 * isLoading, and no state is kept here. Each tap is only forwarded: a row tap sends onItemClick
 * with that row's item, the info icon beside a car number sends onRentClick, and the bottom
 * buttons send onConfirmClick and onCancelClick. While isLoading is true, the confirm button is
 * swapped for a LoadingButton with no click handler and the cancel button is disabled, so neither
 * action can be sent again until loading ends.
 */
package inspection.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.Button
import kit.Text
import app.ui.component.LoadingButton
import button.ButtonStyle as ButtonType
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.inspection.InspectionDrawables
import dalrodex.today.feature.inspection.InspectionStrings
import dalrodex.today.feature.inspection.InspectionUiState.EquipmentState.Content.EquipmentItem
import java.util.Locale

/**
 * One checkbox row: the icon and its tint follow item.checked, and tapping anywhere on the row
 * reports the item through onItemClick.
 */
@Composable
private fun EquipmentCheckItem(
    item: EquipmentItem,
    onItemClick: (EquipmentItem) -> Unit,
    onRentClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        // The whole row is clickable, without an indication
        modifier = modifier.fillMaxWidth().padding(bottom = 20.dp).clickable(
            interactionSource = null,
            indication = null
        ) { onItemClick(item) }.testTag(
            "InspectionTestTags.INSPECTION_EQUIPMENT_CONTENT_CHECK_ITEM"
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The painter and the tint both switch on item.checked. Checked gives checkboxChecked in
        // the accent colour, and unchecked gives checkboxUnchecked in the disabled colour. Change
        // both branches together, because the tint recolours whichever painter is chosen.
        Icon(
            painter = when (item.checked) {
                true -> painterResource(InspectionDrawables.checkboxChecked)
                false -> painterResource(InspectionDrawables.checkboxUnchecked)
            }, contentDescription = null, modifier = Modifier.size(30.dp), tint = when (item.checked) {
                true -> AppTheme.colors.icon.accent
                false -> AppTheme.colors.icon.disabled
            }
        )
        // weight(1f) gives the label the width left after the 30dp icon and the optional
        // certificate chip. A long label is cut to one ellipsized line instead of pushing the chip
        // out of the row.
        Text(
            text = item.text,
            modifier = Modifier.padding(start = 16.dp).weight(1f),
            color = AppTheme.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.body
        )
        // The certificate chip and its info button appear only for items with a non-null carNumber;
        // the info button calls onRentClick, not onItemClick.
        item.carNumber?.let { VehicleCertificate(it, onClick = onRentClick) }
    }
}

/**
 * A checked box appears only after the caller handles onItemClick and passes back a list with that
 * item's checked value flipped.
 */
@Composable
fun InspectionEquipmentContent(
    list: List<EquipmentItem>,
    isLoading: Boolean,
    onConfirmClick: () -> Unit,
    onItemClick: (EquipmentItem) -> Unit,
    onRentClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // SpaceBetween keeps the header and list at the top and the button column at the bottom,
    // whatever the list length.
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween) {
        Column {
            Text(
                text = stringResource(InspectionStrings.equipmentTitle), modifier = Modifier.padding(bottom = 16.dp), color = AppTheme.colors.text.primary, style = AppTheme.typography.title3
            )
            Text(
                text = stringResource(InspectionStrings.equipmentDescription), modifier = Modifier.padding(bottom = 16.dp), color = AppTheme.colors.text.secondary, style = AppTheme.typography.body
            )
            // items(list) is given no key, so rows are matched by position when the list changes.
            // An empty list leaves only the header and the buttons.
            LazyColumn {
                items(list) { item -> EquipmentCheckItem(item = item, onItemClick, onRentClick) }
            }
        }
        Column {
            // Both branches use the same checkEquipment label, so only the button's behaviour
            // changes while loading, not its text. The test tag is set only on the enabled Button.
            if (isLoading) {
                LoadingButton(
                    text = stringResource(InspectionStrings.checkEquipment),
                    backgroundColor = AppTheme.colors.text.tertiary,
                    contentColor = AppTheme.colors.background.primary,
                    modifier = Modifier.fillMaxWidth()
                )
            } else Button(
                onClick = onConfirmClick,
                text = stringResource(InspectionStrings.checkEquipment),
                modifier = Modifier.fillMaxWidth().testTag(
                    "InspectionTestTags.INSPECTION_EQUIPMENT_CONTENT_CHECK_BUTTON"
                ),
                style = ButtonType.PRIMARY
            )
            // The cancel button stays on screen in both states. enabled tracks !isLoading, so it
            // cannot fire while the confirm action is running.
            Button(
                onClick = onCancelClick,
                text = stringResource(InspectionStrings.cancelRent),
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp).testTag(
                    "InspectionTestTags.INSPECTION_EQUIPMENT_CONTENT_CANCEL_RENT_BUTTON"
                ),
                enabled = !isLoading,
                style = ButtonType.SECONDARY
            )
        }
    }
}

@Composable
private fun VehicleCertificate(text: String, onClick: () -> Unit) {
    Row(modifier = Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The car number is uppercased with the device's default locale. MiddleEllipsis with
        // softWrap false keeps the start and end of a number that is too wide and drops characters
        // from the middle.
        Text(
            text = text.uppercase(Locale.getDefault()),
            modifier = Modifier.clip(RoundedCornerShape(12.dp)).background(AppTheme.colors.background.secondary).padding(horizontal = 16.dp, vertical = 8.dp),
            color = AppTheme.colors.text.secondary,
            overflow = TextOverflow.MiddleEllipsis,
            softWrap = false,
            maxLines = 1,
            style = AppTheme.typography.body
        )
        // The info icon has its own 20dp clickable area with its own test tag, separate from the
        // row's click handler around it.
        Image(
            painter = painterResource(InspectionDrawables.info), contentDescription = null, modifier = Modifier.align(Alignment.CenterVertically).padding(start = 16.dp).size(20.dp).clickable(onClick = onClick).testTag(
                "InspectionTestTags.INSPECTION_EQUIPMENT_INFO_BUTTON"
            )
        )
    }
}
