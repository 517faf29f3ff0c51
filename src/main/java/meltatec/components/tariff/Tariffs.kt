/*
 * Draws the tariff sheet, a panel with rounded top corners that shows a shimmer until the state
 * holds content, then a main row and a list of further tariffs. Tariffs picks the branch from the
 * TariffsState type. MainTariffs lays out the first main tariffs in a fixed-height row, and
 * OtherTariffs stacks the rest as small cards. Every card passes its own model to the same
 * onTariffClick, so callers get the whole item, checkout included.
 */
package meltatec.components.tariff

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.meltatec.shimmer.TatiffsShimmer
import evmeno.MeltaTecUiState.TariffsState
import ui.theme.CitydriveTheme as AppTheme
@Composable
private fun MainTariffs(
    tariffs: List<TariffItemUiModel>,
    onTariffClick: (TariffItemUiModel) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(148.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty list draws nothing here, but the row still stays 148 dp tall. With one item,
        // the big card fills the whole row because it is the only weighted child.
        tariffs.firstOrNull()?.let {
            TariffCardBig(
                item = it,
                onTariffSelect = { onTariffClick(it) },
                modifier = Modifier.weight(1f)
            )
        }

        // Exactly three items turn the right half into two small cards of equal weight stacked in
        // a column. Any other count shows at most the second item as a big card, so with four
        // items only indices 0 and 1 are drawn.
        if (tariffs.size == 3) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The bottom padding makes the 8 dp gap between the stacked cards, matching the
                // column's 8 dp start gap.
                TariffCardSmall(
                    item = tariffs[1],
                    onTariffSelect = { onTariffClick(tariffs[1]) },
                    modifier = Modifier
                        .weight(1f)
                        .padding(bottom = 8.dp)
                )
                TariffCardSmall(
                    item = tariffs[2],
                    onTariffSelect = { onTariffClick(tariffs[2]) },
                    modifier = Modifier.weight(1f)
                )
            }
        } else {
            tariffs.getOrNull(1)?.let {
                TariffCardBig(
                    item = it,
                    onTariffSelect = { onTariffClick(it) },
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp)
                )
            }
        }

    }
}

@Composable
private fun OtherTariffs(
    tariffs: List<TariffItemUiModel>,
    onTariffClick: (TariffItemUiModel) -> Unit
) {
    // Top padding separates this list from the main row, and spacedBy adds 8 dp only between
    // cards, none after the last.
    Column(
        modifier = Modifier
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each card hands its own tariff, with its checkout, to onTariffClick, as the main cards do.
        tariffs.forEach { tariff ->
            TariffCardSmall(
                item = tariff,
                onTariffSelect = onTariffClick
            )
        }
    }
}

@Composable
fun Tariffs(
    state: TariffsState,
    onTariffClick: (TariffItemUiModel) -> Unit
) {

    // The clip comes before the background so the fill follows the rounded top corners.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(AppTheme.colors.background.primary)
            .padding(
                start = 20.dp,
                top = 20.dp,
                end = 20.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every state other than TariffsContent falls through to the shimmer.
        if (state is TariffsState.TariffsContent) {
            MainTariffs(
                tariffs = state.mainTariffs,
                onTariffClick = onTariffClick
            )

            OtherTariffs(state.otherTariffs, onTariffClick)
        } else {
            TatiffsShimmer()
        }
    }
}
