/*
 * Renders a per-minute tariff bottom sheet from a PerMinuteState, with a title header followed by
 * a content, error or loading body chosen by the state's case. PerMinuteTariffPane is the only
 * non-private composable here. It hands its callbacks down to Content, which reads the tariff from
 * content.alteVel and lays out the optional sections in one scrolling column: top rule, prices,
 * addons, reputation, bottom text and insurance lists. Most sections appear only when their value
 * is non-null, and some also need an extra condition.
 */
package dalrodex.today.feature.tariff.perminute

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tariff.common.ui.InsuranceList as Insurances
import tariff.common.ui.LoadingIndicator as LoadingPane
import tariff.common.ui.SydeRex
import tariff.common.ui.Title as TariffTitle
import tariff.common.ui.CloseButton
import tariff.common.ui.Discount
import tariff.common.ui.Reputation
import app.compose.ErrorScreen
import kit.Text as TextString
import app.insurance.Insurance
import app.insurance.Side
import app.insurance.ui.InsuranceListContent as InsuranceList
import app.insurance.ui.InsuranceUiModel
import app.insurance.ui.InsuranceUiModel.Insurance.InsuranceType
import money.Money
import dalrodex.today.R
import app.ui.component.BottomSheetSurface
import app.tariff4.Addon
import app.tariff4.Tariff
import ui.theme.CitydriveTheme as AppTheme
/**
 * The single 20dp spacer sits above the whole addon list, so it is still drawn when the list is
 * empty. Each Discount passes its own deeplink string to onAddonClick, and the caller decides what
 * that link opens.
 */
@Composable
private fun Addons(addons: List<Addon>, onAddonClick: (String) -> Unit) {
    Spacer(modifier = Modifier.height(20.dp))

    addons.forEach {
        Discount(it, Side.LEFT, onClick = { onAddonClick(it.deeplink) })
    }
}

/**
 * Sections are drawn in a fixed order: rule, prices, addons, reputation, bottom text, divider,
 * both insurance lists, then the close button. This column scrolls on its own, separate from the
 * header box in PerMinuteTariffPane.
 */
@Composable
private fun Content(
    content: PerMinuteState.Content,
    onReputationClick: () -> Unit,
    onInsuranceInfoClick: () -> Unit,
    onInsuranceTitleClick: () -> Unit,
    onInsuranceSelected: (Insurance, isSellMode: Boolean) -> Unit,
    onNotifyToggle: (isChecked: Boolean, id: String, type: InsuranceType) -> Unit,
    onInsuranceItemClick: (id: String) -> Unit,
    onCloseClick: () -> Unit,
    onAddonClick: (String) -> Unit,
    onSydeRexClick: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val tariff = content.alteVel.tariff

        tariff.tariffRuleTop?.let {
            RuleTop(it)
        }

        Prices(
            tariff = tariff,
            isSydeRexAvailable = content.isSydeRexAvailable,
            onSydeRexClick = onSydeRexClick,
        )

        tariff.addons?.let {
            Addons(it, onAddonClick)
        }
        content.alteVel.reputation?.let {
            // The check is strict, so current 3 with min 3 hides the reputation block and current
            // 4 shows it. The spacer is inside the check, so no gap is left when the block is
            // hidden.
            if (it.current > it.min) {
                Spacer(modifier = Modifier.height(20.dp))

                Reputation(it, onClick = onReputationClick)
            }
        }

        tariff.bottomText?.let {
            Spacer(modifier = Modifier.height(20.dp))

            TextString(
                it,
                modifier = Modifier.padding(horizontal = 20.dp),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.body,
            )
        }

        // The divider is drawn in every Content state, even when neither insurance list is
        // present.
        Divider(
            modifier = Modifier.padding(vertical = 32.dp),
            color = AppTheme.colors.stroke.primary,
        )
        // This list and the InsuranceUiModel list below are checked independently, so when both
        // are non-null both are shown, one after the other.
        content.insurances?.let {
            Insurances(
                list = it,
                onInfoClick = onInsuranceInfoClick,
                onSelectionChanged = onInsuranceSelected,
            )
        }
        // Tapping the title calls onInsuranceTitleClick. Switch changes reach onNotifyToggle as
        // (isChecked, id, type), and link taps pass only the item id to onInsuranceItemClick.
        content.insuranceV2?.let { insurances: InsuranceUiModel ->
            TextString(
                insurances.title,
                modifier = Modifier.padding(horizontal = 20.dp).clickable(onClick = onInsuranceTitleClick),
            )
            InsuranceList(
                insuranceUiModel = insurances,
                onSwitchChanged = onNotifyToggle,
                onLinkClick = onInsuranceItemClick,
                modifier = Modifier.padding(horizontal = 20.dp),
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        // The close button is always the last element, after every optional section.
        CloseButton(onCloseClick)
    }
}

/**
 * The label takes all leftover width through weight(1f), which pushes the amount to the right
 * edge. The amount is shown as the Money value's string form through the template.
 */
@Composable
private fun DetailRow(@DrawableRes icon: Int, @StringRes text: Int, money: Money) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        val contentDescription = null
        Image(painter = painterResource(icon), contentDescription = contentDescription)
        Spacer(modifier = Modifier.width(12.dp))
        TextString(
            text = stringResource(text),
            modifier = Modifier.weight(1f),
        )

        TextString(
            text = "$money",
            style = AppTheme.typography.subtitle1,
        )
    }
}

/**
 * Usage, parking and transfer rows each appear only when both the section and its price are
 * non-null. A tariff with none of them yields an empty padded column.
 */
@Composable
private fun Prices(tariff: Tariff, isSydeRexAvailable: Boolean, onSydeRexClick: () -> Unit) {
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        tariff.usage?.price?.let { DetailRow(R.drawable.ic_usage, R.string.usage_price, it) }
        tariff.parking?.price?.let { DetailRow(R.drawable.ic_parking, R.string.parking_price, it) }
        tariff.transfer?.price?.let { DetailRow(R.drawable.ic_transfer, R.string.transfer_price, it) }

        // SydeRex needs both a non-null price and isSydeRexAvailable set to true. If either is
        // missing, nothing is drawn, and onSydeRexClick can never fire.
        tariff.sydeRex?.price?.let {
            if (isSydeRexAvailable) {
                SydeRex(
                    it,
                    onSydeRexClick,
                )
            }
        }
    }
}

@Composable
private fun RuleTop(text: String) {
    // The padding covers the sides and bottom but not the top, so the rule text sits directly
    // under the header.
    Column(
        Modifier.padding(
            start = 20.dp,
            end = 20.dp,
            bottom = 20.dp,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TextString(text)
    }
}

/**
 * onRetryClick is used only by the error branch. The other callbacks pass through to Content
 * unchanged, and their positional order must match Content's parameter list.
 */
@Composable
fun PerMinuteTariffPane(
    state: PerMinuteState,
    onRetryClick: () -> Unit,
    onReputationClick: () -> Unit,
    onInsuranceInfoClick: () -> Unit,
    onInsuranceTitleClick: () -> Unit,
    onInsuranceSelected: (Insurance, isSellMode: Boolean) -> Unit,
    onNotifyToggle: (isChecked: Boolean, id: String, type: InsuranceType) -> Unit,
    onInsuranceItemClick: (id: String) -> Unit,
    onCloseClick: () -> Unit,
    onAddonClick: (String) -> Unit,
    onSydeRexClick: () -> Unit,
) {
    // The nested-scroll interop connection lets scrolling inside this sheet cooperate with a
    // view-based parent that also handles scroll.
    BottomSheetSurface(
        modifier = Modifier
            .nestedScroll(rememberNestedScrollInteropConnection()),
    ) {
        // Header box; the state content follows below it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
        ) {
            TariffTitle(stringResource(R.string.per_minute_title))
        }
        // The header above is drawn in all three states. This when covers Content, Error and
        // Loading, and Loading is matched as a single object rather than with an is check.
        when (state) {
            is PerMinuteState.Content -> Content(
                state,
                onReputationClick,
                onInsuranceInfoClick,
                onInsuranceTitleClick,
                onInsuranceSelected,
                onNotifyToggle,
                onInsuranceItemClick,
                onCloseClick,
                onAddonClick,
                onSydeRexClick,
            )

            is PerMinuteState.Error -> ErrorScreen(
                throwable = state.exception,
                onReload = onRetryClick
            )

            PerMinuteState.Loading -> LoadingPane()
        }
    }
}
