/*
 * Lays the tile out in a Box: a text column chosen by the state of result, with the loyalty icon
 * on top at the bottom-end corner when a successful result carries one. The three states are told
 * apart by null, then isFailure, then success, in that order.
 */
package app.mainmenu.bonusbalance

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.loyalty.BonusBalance
import app.mainmenu.components.ShimmerBox
import coil3.compose.AsyncImage
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme

/**
 * The bonus tile's content with the loyalty programme on: the loyalty title and subtitle when the
 * server gives them (else the bonus balance), a placeholder while loading, an error text on failure.
 */
@Composable
fun BonusBalanceInfo(result: Result<BonusBalance>?) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
            when {
                // Null means not loaded yet, shown as a fixed 84 by 26 dp placeholder.
                result == null -> ShimmerBox(modifier = Modifier.size(width = 84.dp, height = 26.dp))

                result.isFailure -> Text(
                    text = stringResource(R.string.bonus_balance_error),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.body,
                )

                else -> {
                    // Only a success reaches this branch, so getOrThrow returns the value.
                    val bonus = result.getOrThrow()
                    // The loyalty title replaces the balance whenever the loyalty block is
                    // present. A null balance shows as empty text.
                    Text(
                        text = bonus.syrovelLoyalty?.title ?: bonus.balance.orEmpty(),
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.body,
                        modifier = Modifier.testTag("MainMenuTestTags.Bonuses"),
                    )
                    Text(
                        text = bonus.syrovelLoyalty?.subtitle ?: stringResource(R.string.bonus_balance),
                        color = AppTheme.colors.text.secondary,
                        style = AppTheme.typography.caption1,
                    )
                }
            }
        }
        // Drawn after the column inside the same Box, so it sits on top of it at the bottom-end
        // corner. A null or failed result, or a missing icon URL, draws nothing.
        result?.getOrNull()?.syrovelLoyalty?.iconUrl?.let { icon ->
            AsyncImage(
                model = icon,
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomEnd).padding(end = 16.dp, bottom = 16.dp).size(24.dp),
            )
        }
    }
}
