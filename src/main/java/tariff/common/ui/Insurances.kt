/*
 * Lays out the insurances section: a heading row with the title and an info button, then one
 * InsuranceItem per entry, spaced 20dp apart inside 20dp side padding. Each item's switch callback
 * is wrapped so the caller gets the insurance together with the new checked value, while info
 * clicks go straight to onInfoClick.
 */
package tariff.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.insurance.Insurance
import kit.Text
import tariff.R
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun InsuranceList(
    list: List<Insurance>,
    onInfoClick: () -> Unit,
    onSelectionChanged: (Insurance, Boolean) -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 on the title pushes the info button to the row's end.
            Text(
                text = stringResource(R.string.insurances_title),
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.title3,
            )

            // Drop the minimum touch-target size so the info button stays compact
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                InfoButtonContent(onInfoClick)
            }
        }
        // Items follow list order; an empty list leaves only the heading row.
        list.forEach { insurance ->
            InsuranceItem(
                insurance = insurance,
                onSwitchChanged = { onSelectionChanged(insurance, it) },
            )
        }

    }
}

@Composable
private fun InfoButtonContent(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.testTag("TariffTestTags.InsuranceInfoButton"),
    ) {
        Icon(
            imageVector = Icons.Default.Info,
            contentDescription = null,
        )
    }
}
