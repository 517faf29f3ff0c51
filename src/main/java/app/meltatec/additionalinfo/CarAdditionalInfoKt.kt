/*
 * Renders the extra-information part of a car preview card as Compose UI, driven by a
 * MeltaTecUiState. AdditionalInfo stacks three sections in one padded column: an actions row, an
 * animated options grid and an insurance row. Each section checks its own sub-state and draws real
 * content only for the matching Content variant. The options and insurance sections fall back to
 * shimmer composables in every other case, while the actions row draws nothing. Taps leave only
 * through the lambdas passed in, and the file keeps no state of its own.
 */
package app.meltatec.additionalinfo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kit.Text
import meltatec.shared.rememberPreviewHandler as rememberPreviewImageHandler
import app.meltatec.shimmer.CarInfoShimmer
import app.meltatec.shimmer.CarOptionsShimmer
import evmeno.MeltaTecUiState
import evmeno.MeltaTecUiState.CarModelState
import evmeno.MeltaTecUiState.CarOptionsState
import evmeno.MeltaTecUiState.CascoState
import coil3.compose.AsyncImage
import coil3.compose.LocalAsyncImagePreviewHandler
import dalrodex.today.data.insurance.model.casco.CascoProhibition
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R

/**
 * onWalkClick does not go to the walk-time row. It reaches the find-by-photo chip as
 * onCancelPlannedReservation, while tapping the walk time calls onRouteToCar with the car's
 * coordinates.
 */
@Composable
internal fun AdditionalInfo(
    state: MeltaTecUiState,
    isCarReservationAvailable: Boolean,
    onInsuranceClick: (CascoProhibition?) -> Unit,
    onWalkClick: () -> Unit,
    onRouteToCar: (Double, Double) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background comes before the horizontal padding, so the colour also fills the 20dp side
    // gutters.
    Column(
        modifier = modifier
            .background(AppTheme.colors.background.primary)
            .padding(horizontal = 20.dp)
    ) {
        CarActionsRow(
            state = state.carModel,
            onCancelPlannedReservation = onWalkClick,
            onRouteToCar = onRouteToCar
        )
        // Car options are only shown while the car can be reserved
        AnimatedVisibility(visible = isCarReservationAvailable) {
            // In a Column, AnimatedVisibility defaults to fading and expanding vertically. When
            // the flag turns false the grid collapses and the insurance row moves up.
            OptionsGrid(state.carOptions)
        }
        InsuranceInfoRow(state = state.cascoInfo, onInsuranceClick = onInsuranceClick)
    }
}

/**
 * Draws a pill holding a remotely loaded icon, followed by its label.
 */
@Composable
private fun OptionChip(icon: String, text: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 20dp corner radius is larger than half of the 28dp height, so RoundedCornerShape
        // clamps it to 14dp and both ends come out fully round.
        Box(
            modifier = Modifier
                .size(width = 44.dp, height = 28.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(AppTheme.colors.background.secondary)
        ) {
            // The handler is provided only around this AsyncImage. Coil consults it in Compose
            // previews instead of fetching the icon URL.
            val previewImageHandler = rememberPreviewImageHandler()
            CompositionLocalProvider(LocalAsyncImagePreviewHandler provides previewImageHandler) {
                AsyncImage(
                    model = icon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.Center),
                )
            }
        }
        Text(
            modifier = Modifier.padding(start = 12.dp),
            text = text,
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.primary
        )
    }
}

/**
 * For CarOptionsContent, each carOptions entry becomes one chip, in list order, inside
 * CarOptionsGridLayout. An empty list gives an empty layout, not the shimmer. Any other
 * CarOptionsState variant shows CarOptionsShimmer.
 */
@Composable
fun OptionsGrid(state: CarOptionsState) {
    when (state) {
        is CarOptionsState.CarOptionsContent -> {
            CarOptionsGridLayout(
                modifier = Modifier.padding(top = 12.dp),
                content = {
                    state.carOptions.forEach { carOptionUiModel ->
                        OptionChip(icon = carOptionUiModel.imageUrl, text = carOptionUiModel.title)
                    }
                }
            )
        }

        else -> {
            CarOptionsShimmer()
        }
    }
}

/**
 * The whole row is a single click target. The test tag is the quoted literal text, so UI tests
 * must look it up by that exact string.
 */
@Composable
private fun WalkTime(walkTime: String, onWalkTimeClick: () -> Unit) {
    Row(
        modifier = Modifier
            .clickable { onWalkTimeClick() }
            .testTag("MeltaTecTestTags.CAR_PREVIEW_WALKTIME"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_walk),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .size(20.dp),
        )
        // walkTime arrives already as text and is only substituted into the car_card_walk_time
        // format resource. No unit handling happens here.
        Text(
            modifier = Modifier.padding(end = 4.dp),
            text = stringResource(R.string.car_card_walk_time, walkTime),
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.primary
        )
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
}

/**
 * SpaceBetween keeps the fuel and walk-time group at the start and the find-by-photo chip at the
 * far end.
 */
@Composable
private fun CarActionsRow(
    state: CarModelState,
    onCancelPlannedReservation: () -> Unit,
    onRouteToCar: (Double, Double) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only CarModelContent draws anything here. For other states the row stays empty with zero
        // height, unlike the other two sections, which show shimmers.
        when (state) {
            is CarModelState.CarModelContent -> {
                state.carModel.let { carInfo ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Fuel(fuelLevel = carInfo.fuel, isElectric = carInfo.electric)
                        // The trailing lambda captures this composition's carInfo. It passes
                        // latitude first and longitude second, the order onRouteToCar receives
                        // them in.
                        WalkTime(walkTime = carInfo.walkTime) {
                            onRouteToCar(
                                carInfo.latitude,
                                carInfo.longitude
                            )
                        }
                    }
                }

                // Clip comes before background so the fill is rounded. Clickable comes after both,
                // so the press indication is also clipped to the pill.
                Column(
                    modifier = Modifier
                        .testTag("MeltaTecTestTags.CAR_PREVIEW_FIND_BY_PHOTO")
                        .clip(RoundedCornerShape(20.dp))
                        .background(AppTheme.colors.controls.secondary)
                        .clickable { onCancelPlannedReservation() }
                ) {
                    Text(
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 7.dp),
                        text = stringResource(R.string.car_card_find_by_photo),
                        style = AppTheme.typography.body,
                    )
                }
            }

            else -> {}
        }
    }
}

/**
 * The RowScope receiver means this can only be called inside a Row. It emits the icon and text as
 * siblings in the caller's row rather than in its own container. isElectric picks the electric
 * icon over the fuel one, and fuelLevel is substituted into car_card_fuel_level.
 */
@Composable
private fun RowScope.Fuel(fuelLevel: String, isElectric: Boolean) {
    Icon(
        painter = painterResource(if (isElectric) R.drawable.ic_electric else R.drawable.ic_fuel),
        contentDescription = null,
        modifier = Modifier
            .padding(end = 8.dp)
            .size(20.dp),
    )
    Text(
        modifier = Modifier.padding(end = 8.dp),
        text = stringResource(R.string.car_card_fuel_level, fuelLevel),
        style = AppTheme.typography.body,
        color = AppTheme.colors.text.primary
    )
}

/**
 * A tap forwards state.cascoProhibition as it is, including null. Clickable sits before the
 * vertical padding, so the 20dp above and below the content is part of the touch area.
 */
@Composable
private fun InsuranceInfoRow(
    state: CascoState,
    onInsuranceClick: (CascoProhibition?) -> Unit,
) {
    when (state) {
        is CascoState.CascoContent -> {
            state.cascoModel.let { cascoInfo ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onInsuranceClick(state.cascoProhibition) }
                        .padding(vertical = 20.dp)
                        .testTag("MeltaTecTestTags.CAR_PREVIEW_CAR_INFO_INSURANCE"),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AsyncImage(
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .size(44.dp),
                        contentDescription = null,
                        model = cascoInfo.iconUrl,
                    )
                    // weight(1f) gives the text column all the width left after the 44dp icon with
                    // its 12dp gap and the 24dp chevron. This keeps the chevron pinned to the end.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = cascoInfo.title,
                            style = AppTheme.typography.title3,
                            color = AppTheme.colors.text.primary,
                        )
                        Text(
                            modifier = Modifier.padding(top = 2.dp),
                            text = cascoInfo.subtitle,
                            style = AppTheme.typography.body,
                            color = AppTheme.colors.text.action
                        )
                    }
                    Icon(
                        painter = painterResource(R.drawable.ic_chevron_right),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                }
            }
        }

        else -> {
            // Every CascoState other than CascoContent shows CarInfoShimmer in place of the
            // insurance row.
            CarInfoShimmer()
        }
    }
}
