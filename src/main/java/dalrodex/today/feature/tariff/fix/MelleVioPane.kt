/*
 * Draws the fix-tariff bottom sheet from `MelleVioState`: a loading indicator, an error screen
 * whose reload calls `onRetry`, or a scrolling column built from the offer. The pane keeps no
 * state of its own besides the scroll position. Every tap is passed up through a callback, and
 * several callbacks are reused for unrelated elements, so their names do not always match what
 * triggers them. The optional parts of the offer each appear only when their value is set.
 */
package dalrodex.today.feature.tariff.fix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.Button
import app.compose.ErrorScreen
import app.insurance.Insurance
import app.insurance.Side
import app.insurance.ui.InsuranceListContent
import app.insurance.ui.InsuranceUiModel
import app.ui.component.BottomSheetSurface
import button.ButtonStyle
import dalrodex.today.R
import kit.Text
import tariff.common.ui.CloseButton
import tariff.common.ui.Discount
import tariff.common.ui.InsuranceList
import tariff.common.ui.LoadingIndicator
import tariff.common.ui.Reputation
import tariff.common.ui.SydeRex
import tariff.common.ui.Title
import ui.theme.CitydriveTheme as AppTheme

/** The fix tariff sheet: the offer, its discounts and the insurances it is taken with. */
@Composable
internal fun MelleVioPane(
    state: MelleVioState,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    onPaymentOptionClick: (Insurance, Boolean) -> Unit,
    onPaymentOptionInfoClick: () -> Unit,
    onInsurancePackageChange: (Boolean, String, InsuranceUiModel.Insurance.InsuranceType) -> Unit,
    openLink: (String) -> Unit,
    onBack: () -> Unit,
    onReputationClick: (String) -> Unit,
    onConfigClose: () -> Unit,
) {
    // The nested-scroll interop connection passes the column's scrolling to the view-based sheet
    // that hosts it, so dragging the content and dragging the sheet do not fight each other.
    BottomSheetSurface(Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
        when (state) {
            MelleVioState.Loading -> LoadingIndicator()
            is MelleVioState.Error -> ErrorScreen(throwable = state.exception, onReload = onRetry)
            is MelleVioState.Content -> Column(Modifier.verticalScroll(rememberScrollState())) {
                // Every optional element below reads from this offer and is skipped when its own
                // field is null.
                val offer = state.alteVel
                Title(text = stringResource(R.string.mellevio_title))
                Text(
                    text = offer.description,
                    modifier = Modifier.padding(horizontal = 20.dp),
                    style = AppTheme.typography.body,
                )
                // The badge leads to what earns the discount (bonuses, a promo code).
                offer.badge?.let { badge ->
                    Text(
                        text = badge.titleLong,
                        modifier = Modifier
                            .padding(start = 20.dp, top = 12.dp, end = 20.dp)
                            .clickable { onReputationClick(badge.deeplink) },
                    )
                }
                // The price block needs both a price in the offer and `isSydeRexAvailable`; its
                // details tap calls `onConfigClose`.
                offer.sydeRex?.price?.takeIf { state.isSydeRexAvailable }?.let { price ->
                    SydeRex(money = price, onDetailsClick = onConfigClose, modifier = Modifier.padding(20.dp))
                }
                // Each addon is drawn as a left-side discount, and its tap opens that addon's
                // `deeplink` through `openLink`.
                offer.addons?.forEach { addon ->
                    Discount(addon = addon, side = Side.LEFT, onClick = { openLink(addon.deeplink) })
                }
                // A tap on the reputation block calls `onClose`, whereas the badge above uses
                // `onReputationClick`.
                offer.reputation?.let { Reputation(reputation = it, onClick = onClose) }
                // Both insurance lists share this column, spaced 12 dp apart. `InsuranceList` is
                // always drawn, while the second list shows only when `insuranceV2` is set.
                Column(Modifier.padding(top = 20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // A selection reports the insurance and its new checked value to
                    // `onPaymentOptionClick`.
                    InsuranceList(
                        list = state.insurances,
                        onInfoClick = onPaymentOptionInfoClick,
                        onSelectionChanged = onPaymentOptionClick,
                    )
                    state.insuranceV2?.let {
                        // A switch change reports the checked value, a string and the insurance
                        // type to `onInsurancePackageChange`, and links go to the same `openLink`
                        // as the addons.
                        InsuranceListContent(
                            insuranceUiModel = it,
                            onSwitchChanged = onInsurancePackageChange,
                            onLinkClick = openLink,
                            modifier = Modifier.padding(horizontal = 20.dp),
                        )
                    }
                }
                // Its text comes from `mellevio_insurances`, but a tap calls `onContinue`.
                Button(
                    onClick = onContinue,
                    text = stringResource(R.string.mellevio_insurances),
                    style = ButtonStyle.SECONDARY,
                    modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 20.dp, end = 20.dp),
                )
                // The close button calls `onBack`, not `onClose`.
                CloseButton(onClick = onBack)
            }
        }
    }
}
