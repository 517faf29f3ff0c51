/*
 * Draws the main-menu row of two equal-width cards, one for bonus points and one for the money
 * balance, and hands their clicks back to the caller through callbacks. Each card's content has
 * three states: a shimmer while its Result is null, an error text on failure, and the values on
 * success. isBonusBalanceEnabled picks the bonus card's path. The newer path builds a LoyaltyLink
 * from the loaded loyalty data and draws BonusBalanceInfo, while the older one sends a LoyaltyLink
 * with every field null and draws OldBonusBalanceInfo. No state is kept here, so each
 * recomposition rebuilds everything from the two Results.
 */
package app.mainmenu.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.unit.dp
import app.loyalty.BonusBalance
import app.loyalty.BonusBalance.SyrovelLoyalty
import app.mainmenu.Balance
import dalrodex.today.R
import app.mainmenu.bonusbalance.BonusBalanceInfo
import loyalty.model.LoyaltyLink
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun Balances(
    bonusBalanceResult: Result<BonusBalance>?,
    balanceResult: Result<Balance>?,
    isBonusBalanceEnabled: Boolean,
    onBonusBalanceClick: (LoyaltyLink) -> Unit,
    onBalanceClick: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Both cards share this modifier, so each is 100dp tall and takes an equal share of the
        // row width. weight is only available inside the Row's scope.
        val itemModifier = Modifier.height(100.dp).weight(1f)

        if (isBonusBalanceEnabled) {
            // This is null when the Result is not loaded yet, has failed, or carries no
            // syrovelLoyalty, and every field read from it below then falls back to null.
            val syrovel = bonusBalanceResult?.getOrNull()?.syrovelLoyalty
            // Clickable only once loaded and unless the loyalty program reported a failure
            val isEnabled = bonusBalanceResult != null && bonusBalanceResult.isSuccess &&
                bonusBalanceResult.getOrNull()?.syrovelLoyalty?.state != SyrovelLoyalty.SyrovelState.FAILED
            // The loyalty title is passed as the analytics text only in the READY state, so other
            // states open the link with no label.
            val buttonText = syrovel?.title.takeIf { syrovel?.state == SyrovelLoyalty.SyrovelState.READY }
            // The lambda reads syrovel and bonusBalanceResult as they were when it was composed,
            // so the link matches the data shown on the card.
            MainMenuItemButton(
                onClick = {
                    onBonusBalanceClick(
                        LoyaltyLink(
                            deeplink = syrovel?.deeplink,
                            analyticsText = buttonText,
                            details = syrovel?.details,
                            loyaltyProgram = bonusBalanceResult?.getOrNull()?.loyaltyProgram,
                        ),
                    )
                },
                modifier = itemModifier,
                enabled = isEnabled,
            ) {
                BonusBalanceInfo(bonusBalanceResult)
            }
        } else {
            // No enabled argument is passed, so this card uses MainMenuItemButton's default even
            // while loading or after a failure.
            MainMenuItemButton(
                onClick = {
                    onBonusBalanceClick(
                        LoyaltyLink(
                            deeplink = null,
                            analyticsText = null,
                            details = null,
                            loyaltyProgram = null,
                        ),
                    )
                },
                modifier = itemModifier,
            ) {
                OldBonusBalanceInfo(result = bonusBalanceResult)
            }
        }

        // The balance card also leaves enabled at its default, so onBalanceClick is not gated on
        // the load state.
        MainMenuItemButton(onClick = onBalanceClick, modifier = itemModifier) {
            BalanceInfo(result = balanceResult)
        }
    }
}

@Composable
private fun BalanceInfo(result: Result<Balance>?) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            // The null branch comes first, so result is smart-cast to non-null in the later
            // branches. A Result is either a failure or a success, so one of those two branches
            // always matches.
            when {
                result == null -> ShimmerBox(modifier = Modifier.size(width = 84.dp, height = 26.dp))

                result.isFailure -> Text(
                    text = stringResource(R.string.server_error),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.body,
                )

                result.isSuccess -> {
                    // getOrThrow is reached only in the success branch, so it returns the value
                    // rather than throwing.
                    val balance = result.getOrThrow()
                    // The debt flag switches both texts together. With debt true, the amount and
                    // the caption R.string.debt both use the critical colour; otherwise both use
                    // the secondary colour with R.string.ur_balance.
                    val textColor = if (balance.debt) AppTheme.colors.text.critical else AppTheme.colors.text.secondary
                    Text(
                        text = balance.amount.toString(),
                        color = textColor,
                        style = AppTheme.typography.body,
                        modifier = Modifier.testTag("MainMenuTestTags.Balance"),
                    )
                    Text(
                        text = stringResource(if (balance.debt) R.string.debt else R.string.ur_balance),
                        color = textColor,
                        style = AppTheme.typography.caption1,
                    )
                }
            }
        }
        // The icon is aligned to the Box's bottom-end corner, outside the Column's padding, so it
        // sits over the card's corner and not in the text flow.
        Icon(
            painter = painterResource(R.drawable.ic_ruble),
            contentDescription = null,
            tint = AppTheme.colors.icon.active,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 16.dp),
        )
    }
}

/**
 * Legacy bonus card content, with the same three-state layout as BalanceInfo but bonus strings and
 * an image in place of a tinted icon.
 */
@Composable
private fun OldBonusBalanceInfo(result: Result<BonusBalance>?) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            when {
                result == null -> ShimmerBox(modifier = Modifier.size(width = 84.dp, height = 26.dp))

                // Automatic hyphenation lets a long error message break inside words to fit the
                // narrow half-width card.
                result.isFailure -> Text(
                    text = stringResource(R.string.bonus_balance_error),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.body.copy(hyphens = Hyphens.Auto),
                )

                result.isSuccess -> {
                    // A null balance is shown as empty text, while the caption below still
                    // appears.
                    Text(
                        text = result.getOrThrow().balance ?: "",
                        color = AppTheme.colors.text.secondary,
                        style = AppTheme.typography.body,
                        modifier = Modifier.testTag("MainMenuTestTags.Bonuses"),
                    )
                    Text(
                        text = stringResource(R.string.bonus_balance),
                        color = AppTheme.colors.text.secondary,
                        style = AppTheme.typography.caption1,
                    )
                }
            }
        }
        // Unlike the ruble icon, this image gets no tint and no corner padding, so it is drawn
        // with its own colours flush against the corner.
        Image(
            painter = painterResource(R.drawable.ic_bonuses),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomEnd),
        )
    }
}
