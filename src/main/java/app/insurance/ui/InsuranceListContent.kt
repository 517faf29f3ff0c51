/*
 * Renders a list of insurance options, each as a row with an icon, a name, a description with
 * clickable links and either a free label or a switch, followed by a shared footer text.
 * InsuranceListContent walks the model's insurances in order and hands each one to InsuranceItem.
 * The same two callbacks are passed down unchanged, so every switch change and link tap reaches
 * the caller, and no state is held here. The private sample values build one complete
 * InsuranceUiModel whose parts all reuse a single description list.
 */
package app.insurance.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.Switch
import kit.Text
import coil3.compose.AsyncImage
import dalrodex.today.feature.insurance.InsuranceStringIds
import ui.theme.CitydriveTheme as AppTheme
/**
 * Mixes plain segments with link segments, and the segments are read in list order. A link segment
 * carries a url; a regular segment has a null url.
 */
private val sampleDescriptions: List<DescriptionUiModel> =
    listOf(
        DescriptionUiModel(
            text =
                "Каско и Суперкаско сработают, если вы будете трезвы, оформите ДТП и соблюдете иные условия .",
            style = DescriptionUiModel.DescriptionStyle.REGULAR,
            url = null,
        ),
        DescriptionUiModel(
            text = "Договора аренды",
            style = DescriptionUiModel.DescriptionStyle.LINK,
            url = "https://www.vk.com",
        ),
        DescriptionUiModel(
            text = "и",
            style = DescriptionUiModel.DescriptionStyle.REGULAR,
            url = null,
        ),
        DescriptionUiModel(
            text = " Правил страхования",
            style = DescriptionUiModel.DescriptionStyle.LINK,
            url = "https://www.google.com",
        ),
    )

/**
 * Covers the switch cases the row layout tells apart: two items whose flag is ON and one whose
 * flag is OFF. All are enabled and not loading, so each would show an active switch rather than
 * the free label.
 */
private val sampleInsurances =
    listOf(
        InsuranceUiModel.Insurance(
            insuranceId = "12345",
            displayName = "Базовое",
            description = sampleDescriptions,
            flag =
                InsuranceUiModel.Insurance.Flag(
                    state = InsuranceUiModel.Insurance.Flag.FlagState.ON,
                    loading = false,
                ),
            switchEnabled = true,
            free = true,
            type = InsuranceUiModel.Insurance.InsuranceType.LIFE,
            iconUrl = "",
        ),
        InsuranceUiModel.Insurance(
            insuranceId = "123456",
            displayName = "Каско",
            description = sampleDescriptions,
            flag =
                InsuranceUiModel.Insurance.Flag(
                    state = InsuranceUiModel.Insurance.Flag.FlagState.ON,
                    loading = false,
                ),
            switchEnabled = true,
            free = false,
            type = InsuranceUiModel.Insurance.InsuranceType.CASCO,
            iconUrl = "",
        ),
        InsuranceUiModel.Insurance(
            insuranceId = "1234567",
            displayName = "Суперкаско",
            description = sampleDescriptions,
            flag =
                InsuranceUiModel.Insurance.Flag(
                    state = InsuranceUiModel.Insurance.Flag.FlagState.OFF,
                    loading = false,
                ),
            switchEnabled = true,
            free = false,
            type = InsuranceUiModel.Insurance.InsuranceType.SUPERCASCO,
            iconUrl = "",
        ),
    )

/**
 * Groups one info item per sample insurance, and each item reuses the shared description list.
 */
private val sampleInfo =
    InsuranceUiModel.InsuranceInfo(
        title = "Страховка",
        infoItems =
            listOf(
                InsuranceUiModel.InsuranceInfo.InsuranceInfoItem(
                    title = "Базовая",
                    descriptionItems = sampleDescriptions,
                ),
                InsuranceUiModel.InsuranceInfo.InsuranceInfoItem(
                    title = "Каско",
                    descriptionItems = sampleDescriptions,
                ),
                InsuranceUiModel.InsuranceInfo.InsuranceInfoItem(
                    title = "Суперкаско",
                    descriptionItems = sampleDescriptions,
                ),
            ),
        descriptionItems = sampleDescriptions,
    )

/**
 * Ties the sample pieces into one model: the insurances feed the rows, and the descriptions feed
 * the footer text under them.
 */
private val sampleModel =
    InsuranceUiModel(
        title = "Страховка и т.п",
        insurances = sampleInsurances,
        descriptions = sampleDescriptions,
        insuranceInfo = sampleInfo,
    )

/**
 * Draws one insurance as a two-column row. The right column chooses between a free label and a
 * switch from flag.state alone. The switch reports the requested value together with the item's id
 * and type, so the caller can tell which item changed.
 */
@Composable
private fun InsuranceItem(
    insurance: InsuranceUiModel.Insurance,
    onSwitchChanged: (checked: Boolean, insuranceId: String, type: InsuranceUiModel.Insurance.InsuranceType) -> Unit,
    onLinkClick: (url: String) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // With weight and fill false, this column takes at most the width left after the right
        // column is measured, and never more than its content needs. A long name or description
        // therefore wraps instead of pushing the switch out of view.
        Column(
            modifier = Modifier.weight(1f, fill = false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null contentDescription marks the icon as decorative, so accessibility
                    // services read only the name beside it.
                    AsyncImage(
                        model = insurance.iconUrl,
                        contentDescription = null,
                    )

                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = insurance.displayName,
                        style = AppTheme.typography.subtitle1,
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Item descriptions use the secondary text color. A tap on a link segment goes
            // straight to onLinkClick.
            TextWithClicableLinks(
                descriptions = insurance.description,
                textColor = AppTheme.colors.text.secondary,
                onLinkClick = onLinkClick,
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The label depends only on the flag state being FREE, not on the separate free field.
            // Any other state, such as ON or OFF, falls through to the switch.
            if (insurance.flag.state == InsuranceUiModel.Insurance.Flag.FlagState.FREE) {
                Text(
                    text = stringResource(InsuranceStringIds.freeInsuranceLabel),
                    style = AppTheme.typography.subtitle2,
                    color = AppTheme.colors.text.action,
                )
            } else {
                // The switch accepts input only when switching is allowed and the flag is not
                // loading. For example, switchEnabled true with loading true gives false, so taps
                // are ignored until loading clears.
                val enabled =
                    insurance.switchEnabled && !insurance.flag.loading

                // Only ON shows as checked; OFF shows unchecked. Because checked comes from the
                // model, the switch position changes only when the caller supplies a model with a
                // new state.
                val checked =
                    insurance.flag.state == InsuranceUiModel.Insurance.Flag.FlagState.ON

                Switch(
                    checked = checked,
                    onCheckedChange = { value -> onSwitchChanged(value, insurance.insuranceId, insurance.type) },
                    enabled = enabled,
                )
            }
        }
    }
}

/**
 * Lays out every insurance row, then the model's footer descriptions below a 32 dp gap. With an
 * empty insurances list, only the gap and the footer are drawn.
 */
@Composable
fun InsuranceListContent(
    insuranceUiModel: InsuranceUiModel,
    onSwitchChanged: (checked: Boolean, insuranceId: String, type: InsuranceUiModel.Insurance.InsuranceType) -> Unit,
    onLinkClick: (url: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Emits one InsuranceItem per insurance, in list order, each wired to the same callbacks.
        insuranceUiModel.insurances.map {
            InsuranceItem(
                insurance = it,
                onSwitchChanged = onSwitchChanged,
                onLinkClick = onLinkClick,
            )
        }

        Spacer(modifier = Modifier.height(32.dp))

        // The footer uses the caption1 style, unlike the item descriptions, which take the default
        // style. It shares the same link callback as the rows.
        TextWithClicableLinks(
            descriptions = insuranceUiModel.descriptions,
            style = AppTheme.typography.caption1,
            textColor = AppTheme.colors.text.secondary,
            onLinkClick = onLinkClick,
        )
    }
}
