/*
 * Renders a bottom-sheet pane for a package tariff from a TariffState, showing a loading
 * indicator, an error screen, or the full tariff content. PackageTariffPane only chooses a branch
 * by state, and PackageTariffContent builds the content. That content is a header above a
 * scrolling column of price, duration, addons, reputation, notes, rules, tariff components,
 * insurance and a close button, split by dividers. No state is held here: each user action goes
 * straight up through the callback parameters, and each private composable draws one section from
 * the pack data. Optional sections are dropped when their data is null.
 */
package dalrodex.today.feature.tariff.pack

import androidx.annotation.StringRes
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.time.Duration
import app.insurance.Insurance
import app.insurance.Side
import app.insurance.ui.InsuranceUiModel
import money.Money
import dalrodex.today.R
import app.ui.component.BottomSheetSurface
import app.tariff4.Addon
import app.tariff4.TariffPackInfo
import ui.theme.CitydriveTheme as AppTheme
import app.compose.ErrorScreen
import app.insurance.ui.InsuranceListContent
import kit.Text
import tariff.common.ui.CloseButton
import tariff.common.ui.Discount
import tariff.common.ui.InsuranceList as Insurances
import tariff.common.ui.LoadingIndicator as LoadingPane
import tariff.common.ui.Reputation
import tariff.common.ui.Title

/**
 * The label takes all spare width through weight, so the amount is pushed to the row's end; the
 * shown amount is whatever Money's toString returns.
 */
@Composable
private fun Price(price: Money) {
    Row(
        Modifier
            .padding(horizontal = 20.dp),
    ) {
        Text(
            text = stringResource(R.string.common_price),
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.title2,
        )
        Text(
            text = price.toString(),
            style = AppTheme.typography.title2,
        )
    }
}

@Composable
private fun Addons(
    addons: List<Addon>,
    onAddonClick: (id: String) -> Unit,
) {
    Spacer(modifier = Modifier.height(20.dp))
    // Each addon click reports only the addon's deeplink; the spacer above is drawn even when the
    // list is empty.
    addons.forEach { addon ->
        Discount(
            addon = addon,
            side = Side.RIGHT,
            onClick = { onAddonClick(addon.deeplink) },
        )
    }
}

/**
 * Builds the text from toComponents, ignoring seconds and nanoseconds. Each zero part is skipped,
 * the days part has no leading space, and the hours and minutes parts are each prefixed with one.
 * For example, 1 day 2 hours 0 minutes gives the days text, a space, then the hours text, while a
 * duration under one minute gives no text at all.
 */
@Composable
private fun Duration(duration: Duration) {
    Row(
        Modifier
            .padding(horizontal = 20.dp),
    ) {
        Text(
            text = stringResource(R.string.common_minimal_duration),
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.subtitle1,
        )
        Text(text = buildString {
            // days comes out as a Long, so it is compared with 0L, while hours and minutes are
            // Ints.
            duration.toComponents { days, hours, minutes, _, _ ->
                if (days != 0L) {
                    append(stringResource(R.string.common_duration_days, days))
                }
                if (hours != 0) {
                    append(" ${stringResource(R.string.common_duration_hours, hours)}")
                }
                if (minutes != 0) {
                    append(" ${stringResource(R.string.common_duration_minutes, minutes)}")
                }
            }
        })
    }
}

/**
 * Each row is drawn only when its nested value is non-null. A tariff without a parking price just
 * omits that row, and because spacing comes from spacedBy, no gap is left behind.
 */
@Composable
private fun Components(tariff: TariffPackInfo) {
    Column(
        Modifier
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        tariff.tariff.tariffRuleTop?.let {
            Text(text = it)
        }

        tariff.tariff.usage?.price?.let {
            DetailRow(R.string.usage_price, it)
        }

        tariff.tariff.parking?.price?.let {
            DetailRow(R.string.parking_price, it)
        }

        tariff.tariff.transfer?.price?.let {
            DetailRow(R.string.transfer_price, it)
        }
    }
}

/**
 * title is a string resource id resolved here, and value is shown through Money's toString in the
 * title2 style.
 */
@Composable
private fun DetailRow(
    @StringRes title: Int,
    value: Money
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = stringResource(title), modifier = Modifier.weight(1f))
        Text(
            text = value.toString(),
            style = AppTheme.typography.title2,
        )
    }
}

/**
 * The pack name is put into the formatted title resource and drawn through the shared Title
 * component.
 */
@Composable
private fun Header(objectName: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        Title(text = stringResource(R.string.title_package_tariff, objectName))
    }
}

/**
 * The title and each text are skipped one by one when null. If all are null the padded column is
 * still placed but shows nothing.
 */
@Composable
private fun TitleAndTexts(
    title: String?,
    vararg texts: String?,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        if (title == null) {

        } else {
            Text(
                text = title,
                style = AppTheme.typography.title1,
            )
        }
        texts.forEach { text ->
            if(text ==null){

            }else{
                Text(text)
            }
        }
    }
}

/**
 * Draws two independent blocks: the insurances list and the insuranceV2 model. Both, either or
 * neither may appear, depending on which fields are non-null.
 */
@Composable
private fun Insurance(
    content: TariffState.Content,
    onInsurancesMoreDetailsClick: () -> Unit,
    onInsuranceCheckedChange: (insurance: Insurance, isChecked: Boolean) -> Unit,
    onInsuranceMoreDetailsClick: () -> Unit,
    onInsuranceTypeMoreDetailsClick: (Boolean, String, InsuranceUiModel.Insurance.InsuranceType) -> Unit,
    onIncludedKaskoExclusionsClick: (id: String) -> Unit
) {
    Column {
        content.insurances?.let { insurances ->
            Insurances(
                list = insurances,
                onSelectionChanged = onInsuranceCheckedChange,
                onInfoClick = onInsurancesMoreDetailsClick,
            )
        }

        // Tapping this title calls onInsuranceMoreDetailsClick. Switch changes inside the list go
        // to onInsuranceTypeMoreDetailsClick, and link taps go to onIncludedKaskoExclusionsClick.
        content.insuranceV2?.let { kasko ->
            Text(
                text = kasko.title,
                modifier = Modifier.padding(horizontal = 20.dp).clickable(onClick = onInsuranceMoreDetailsClick),
            )

            InsuranceListContent(
                insuranceUiModel = kasko,
                onSwitchChanged = onInsuranceTypeMoreDetailsClick,
                onLinkClick = onIncludedKaskoExclusionsClick,
                modifier = Modifier.padding(horizontal = 20.dp),
            )
        }
    }
}

/**
 * Public entry point: every callback is passed down unchanged, and the pane itself holds no state.
 */
@Composable
fun PackageTariffPane(
    state: TariffState,
    onCloseErrorScreen: () -> Unit,
    onReputationMoreDetailsClick: () -> Unit,
    onInsurancesMoreDetailsClick: () -> Unit,
    onInsuranceCheckedChange: (insurance: Insurance, isChecked: Boolean) -> Unit,
    onInsuranceMoreDetailsClick: () -> Unit,
    onInsuranceTypeMoreDetailsClick: (Boolean, String, InsuranceUiModel.Insurance.InsuranceType) -> Unit,
    onIncludedKaskoExclusionsClick: (id: String) -> Unit,
    onCloseClick: () -> Unit,
    onAddonClick: (id: String) -> Unit,
) {
    // The nested-scroll interop connection lets scrolling inside this Compose content work
    // together with a View-based nested-scrolling parent that hosts the sheet.
    BottomSheetSurface(
        Modifier.nestedScroll(rememberNestedScrollInteropConnection())
    ) {
        when (state) {
            TariffState.Loading -> {
                LoadingPane()
            }

            is TariffState.Content -> {
                PackageTariffContent(
                    content = state,
                    onReputationMoreDetailsClick = onReputationMoreDetailsClick,
                    onCloseClick = onCloseClick,
                    onInsurancesMoreDetailsClick = onInsurancesMoreDetailsClick,
                    onInsuranceCheckedChange = onInsuranceCheckedChange,
                    onInsuranceMoreDetailsClick = onInsuranceMoreDetailsClick,
                    onInsuranceTypeMoreDetailsClick = onInsuranceTypeMoreDetailsClick,
                    onIncludedKaskoExclusionsClick = onIncludedKaskoExclusionsClick,
                    onAddonClick = onAddonClick,
                )
            }

            is TariffState.Error -> {
                // The error screen's reload action is wired to onCloseErrorScreen, so the caller
                // decides what pressing it does.
                ErrorScreen(
                    throwable = state.exception,
                    onReload = onCloseErrorScreen
                )
            }
        }
    }
}

@Composable
private fun PackageTariffContent(
    content: TariffState.Content,
    onReputationMoreDetailsClick: () -> Unit,
    onCloseClick: () -> Unit,
    onInsurancesMoreDetailsClick: () -> Unit,
    onInsuranceCheckedChange: (insurance: Insurance, isChecked: Boolean) -> Unit,
    onInsuranceMoreDetailsClick: () -> Unit,
    onInsuranceTypeMoreDetailsClick: (Boolean, String, InsuranceUiModel.Insurance.InsuranceType) -> Unit,
    onIncludedKaskoExclusionsClick: (id: String) -> Unit,
    onAddonClick: (id: String) -> Unit,
) {
    Column {
        // tariff is content.alteVel, and tariff.tariff is the nested object that the Components
        // section and the isAvailable check read.
        val tariff = content.alteVel
        // The header sits outside the scrolling column, so it stays in place while the rest
        // scrolls. A null packageName falls back to an empty name, so the title is still drawn.
        Header(objectName = content.alteVel.packageName ?: "")

        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            // Price and duration get their own spacedBy column, so only these two rows are 20dp
            // apart.
            Column(
                verticalArrangement = Arrangement.spacedBy(20.dp),
            ) {
                // The discounted price is shown when there is one
                Price(
                    price = tariff.discountedAmount ?: tariff.amount
                )

                Duration(duration = tariff.duration)
            }

            // When addons is null nothing is drawn, and the elvis to Unit just gives the
            // expression a value on that path.
            tariff.addons?.let { addons ->
                Addons(addons = addons, onAddonClick = onAddonClick)
            } ?: Unit

            tariff.reputation?.let {
                // The reputation widget and its spacer appear only while the current value is above
                // the minimum, as on the per-minute sheet.
                if (it.current > it.min) {
                    Spacer(modifier = Modifier.height(20.dp))
                    Reputation(
                        reputation = it,
                        onClick = onReputationMoreDetailsClick,
                    )
                }
            } ?: Unit

            HorizontalDivider()

            // The section and its trailing divider are skipped only when both title and text are
            // null. If either one is present, the block is drawn, with the null one left out.
            tariff.importantToRemember?.let { description ->
                if (description.title != null || description.text != null) {
                    TitleAndTexts(
                        description.title,
                        description.text,
                    )

                    HorizontalDivider()
                }
            }

            // This heading is always shown, even when both package rules are null.
            TitleAndTexts(
                stringResource(R.string.title_can_be_used_on_road),
                tariff.tariffPackageRuleTop,
                tariff.tariffPackageRuleBottom,
            )

            HorizontalDivider()

            // Compared against false rather than negated, so a null isAvailable shows the
            // components block too.
            if (tariff.tariff.isAvailable != false) {
                Components(tariff = tariff)

                HorizontalDivider()
            }

            // Insurance gets the whole content rather than the tariff, because its data comes from
            // content.insurances and content.insuranceV2.
            Insurance(
                content = content,
                onInsurancesMoreDetailsClick = onInsurancesMoreDetailsClick,
                onInsuranceCheckedChange = onInsuranceCheckedChange,
                onInsuranceMoreDetailsClick = onInsuranceMoreDetailsClick,
                onInsuranceTypeMoreDetailsClick = onInsuranceTypeMoreDetailsClick,
                onIncludedKaskoExclusionsClick = onIncludedKaskoExclusionsClick,
            )

            Spacer(
                modifier = Modifier.weight(1f),
            )

            // The close button is the last item of the scrolling column, so on long content it is
            // reached only after scrolling down.
            CloseButton(onClick = onCloseClick)
        }
    }
}
