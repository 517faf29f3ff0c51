/*
 * Renders a horizontally padded LazyColumn with one InsuranceItem per CarSummary and a divider
 * between rows. Each row's single-Boolean toggle is rewrapped, so the caller's onToggle receives
 * the car id, the new value, whether that car's status equals InsuranceState.ON, and the shared
 * links object.
 */
package insurance.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import model.CarSummary
import model.InsuranceState
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun InsurancesList(
    insurances: List<CarSummary>,
    changeInsuranceLinks: InsuranceLinks,
    onToggle: (String, Boolean, Boolean, InsuranceLinks) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .testTag("InsuranceTestTags.Panel"),
    ) {
        itemsIndexed(items = insurances) { index, insurance ->
            // Only the first item shows the links
            val links = if (index == 0) changeInsuranceLinks else null
            // The row itself may get null links, but its toggle still forwards the full
            // changeInsuranceLinks to onToggle.
            InsuranceItem(
                carSummary = insurance,
                links = links,
                onToggle = { isActive ->
                    onToggle(
                        insurance.id,
                        isActive,
                        insurance.status == InsuranceState.ON,
                        changeInsuranceLinks,
                    )
                },
            )

            // With one car, or none, no divider is drawn; for three cars, indices 0 and 1 get one
            // and index 2 does not.
            if (index != insurances.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 24.dp),
                    thickness = 1.dp,
                    color = AppTheme.colors.stroke.secondary,
                )
            }
        }
    }
}
