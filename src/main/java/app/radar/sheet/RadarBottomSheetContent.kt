/*
 * Lets the user set a radar search distance with a slider, toggle auto-booking, open the filter
 * and search-time pickers, and start or stop the radar. RadarBottomSheetRoute collects
 * RadarContentViewModel's state, passes it into the stateless RadarBottomSheetContent, and wires
 * each user action to a view-model call and, for some actions, to a navigation callback from the
 * caller. The layout is split into private row composables that share one isEnabled flag and a
 * derived alpha of 1 or 0.5 for greying out. Side effects live in the route: an effect keyed on
 * loading that dismisses the sheet, a notification dialog that routes to system settings, a back
 * handler, and an effect that opens cyviRioUrl once for each new value.
 */
package app.radar.sheet

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Slider as MaterialSlider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.time.Duration
import dalrodex.today.feature.radar.RadarContentViewModel
import dalrodex.today.feature.radar.RadarResources
import dalrodex.today.feature.radar.RadarUiState
import dalrodex.today.feature.radar.RadarIcons
import app.ui.component.BottomSheetSurface as BottomSheetContainer
import button.ButtonSize
import button.ButtonStyle
import app.compose.Button as AppButton
import app.compose.DrawableIds
import filters.RadarItemsData
import app.links.LinkOpener as UriLauncher
import ui.theme.CitydriveTheme as AppTheme
import app.timepicker.StartDay
import app.timepicker.formatDay
import app.timepicker.formatDuration

/**
 * The zone override converts an OffsetDateTime to the device zone before formatting, e.g.
 * 09:30+00:00 shows as 11:30 on a device at UTC+2.
 */
private val TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault())

/**
 * Title line of the auto-booking section with an info icon. Here checked only drives the text
 * color and whether the icon is clickable, and the caller passes the section's enabled flag, not
 * the switch state.
 */
@Composable
private fun AutoBookingRow(checked: Boolean, alpha: Float, onClick: () -> Unit, ) {
    Row(
        modifier = Modifier.padding(bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(RadarResources.autoBooking),
            color = if (checked) AppTheme.colors.text.primary else
                AppTheme.colors.text.disabled,
            style = AppTheme.typography.body
        )
        // The icon fades through alpha, and its click is gated by checked, so in a disabled
        // section it shows faded and ignores taps.
        Icon(
            painter = painterResource(RadarIcons.info),
            contentDescription = null,
            modifier = Modifier.alpha(alpha = alpha).padding(horizontal = 6.dp).clickable(
                enabled = checked,
                onClick = onClick
            ),
            tint = AppTheme.colors.icon.primary,
        )
    }
}

/**
 * Picks one of three buttons: a disabled loading button while isLoading, a secondary disable
 * button when isLoadingWithText is true, otherwise an enable button.
 */
@Composable
private fun BottomButton(
    isLoading: Boolean,
    isLoadingWithText: Boolean,
    isEnabledByDefault: Boolean,
    onDisable: () -> Unit,
    onEnable: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (isLoading) {
        // The loading label names the action that is in progress: "disable" while the radar is
        // active, otherwise "enable".
        ButtonLoading(
            text = if (isLoadingWithText) stringResource(RadarResources.disableRadar) else stringResource(RadarResources.enableRadar),
            modifier = modifier.fillMaxWidth().testTag("RadarTestTag.RadarButtonLoading")
        )
    } else {
        if (isLoadingWithText) {
            AppButton(
                onClick = onDisable,
                text = stringResource(RadarResources.disableRadar),
                modifier = modifier.fillMaxWidth().testTag("RadarTestTag.RadarDisableButton"),
                style = ButtonStyle.SECONDARY
            )
        } else {
            // When isEnabledByDefault is false the enable button is both disabled and styled
            // secondary, so it only appears as primary when it can be pressed.
            AppButton(
                onClick = onEnable,
                text = stringResource(RadarResources.enableRadar),
                modifier = modifier.fillMaxWidth().testTag("RadarTestTag.RadarEnableButton"),
                enabled = isEnabledByDefault,
                style = if (isEnabledByDefault) ButtonStyle.PRIMARY else ButtonStyle.SECONDARY
            )
        }
    }
}

/**
 * Non-interactive placeholder: onClick does nothing and enabled is false, so taps during loading
 * never reach a radar action. The label and spinner both use the disabled text color.
 */
@Composable
private fun ButtonLoading(text: String, modifier: Modifier = Modifier, ) {
    Button(
        onClick = {},
        modifier = modifier.height(56.dp).testTag("RadarTestTag.RadarButtonLoading"),
        enabled = false,
        shape = RoundedCornerShape(12.dp)
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(start = 12.dp),
            color = AppTheme.colors.text.disabled,
            style = AppTheme.typography.subtitle1
        )
        CircularProgressIndicator(
            modifier = Modifier.padding(start = 8.dp).size(18.dp),
            color = AppTheme.colors.text.disabled,
            strokeWidth = 4.dp
        )
    }
}

/**
 * Opens cyviRioUrl through UriLauncher once per distinct non-null value, then reports to the
 * caller that it was handled.
 */
@Composable
private fun LoginToCyviRioLaunchedEffect(
    cyviRioUrl: Uri?,
    onLoginToCyviRio: () -> Unit,
) {
    val context = LocalContext.current
    // rememberUpdatedState lets the effect call the newest callback without restarting when only
    // the lambda changes; the effect restarts only when the URL changes.
    val currentOnLoginToCyviRio by rememberUpdatedState(onLoginToCyviRio)
    LaunchedEffect(cyviRioUrl) {
        if (cyviRioUrl == null) return@LaunchedEffect
        // runCatching discards any exception from opening the link, so currentOnLoginToCyviRio
        // still runs even if the URL could not be opened.
        runCatching { UriLauncher.open(cyviRioUrl, context) }
        currentOnLoginToCyviRio()
    }
}

/**
 * Section row with a title, a description and a switch. enabled controls the colors, the info
 * icon's clickability and the switch's enabled state, while checked is only the switch position.
 */
@Composable
private fun RadarAutoBookingSwitch(
    checked: Boolean,
    enabled: Boolean,
    alpha: Float,
    onCheckedChange: (Boolean) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            AutoBookingRow(
                checked = enabled,
                alpha = alpha,
                onClick = onClick
            )
            Text(
                text = stringResource(RadarResources.autoBookingDescription),
                color = if (enabled) AppTheme.colors.text.secondary else AppTheme.colors.text.disabled,
                style = AppTheme.typography.caption1
            )
        }
        // Only the track colors are overridden; the thumb and all other colors come from
        // SwitchDefaults.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.alpha(alpha),
            thumbContent = {},
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedTrackColor = AppTheme.colors.controls.accent,
                uncheckedTrackColor = AppTheme.colors.controls.secondary
            )
        )
    }
}

/**
 * Stateless layout of the sheet: every value arrives as a parameter and every interaction is
 * forwarded to a callback, so it holds no state of its own.
 */
@Composable
private fun RadarBottomSheetContent(
    distance: Int,
    isLoading: Boolean,
    isRadarActive: Boolean,
    filters: RadarItemsData?,
    isResetButtonEnable: Boolean,
    isAutoBookingEnabled: Boolean,
    isEnabled: Boolean,
    onReset: () -> Unit,
    onFiltersClick: () -> Unit,
    searchTime: RadarUiState.SearchTime?,
    onSearchTimeClick: () -> Unit,
    onDisableRadar: () -> Unit,
    onSliderChange: (Float) -> Unit,
    onSliderPositionChosen: () -> Unit,
    onStartRadar: () -> Unit,
    onSwitchChange: (Boolean) -> Unit,
    onAutoBookingInfoClick: () -> Unit,
) {
    BottomSheetContainer {
        // Disabled controls are drawn at half opacity, and the same value goes to every row so
        // they fade together.
        val alphaValue = if (isEnabled) 1f else 0.5f
        Column(
            modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 20.dp).navigationBarsPadding(),
        ) {
            // The reset button's enabled state comes from !isRadarActive rather than isEnabled, so
            // reset is blocked while the radar runs even though its opacity follows isEnabled.
            RadarHeader(isResetButtonEnable, !isRadarActive, alphaValue, onReset)
            RadarDistance(distance, isEnabled)
            // The slider value is the distance shifted down by 5.
            Slider(
                value = distance.toFloat() - 5,
                isEnabled = isEnabled,
                alphaValue = alphaValue,
                onValueChange = { onSliderChange(it + 5) },
                onValueChangeFinished = onSliderPositionChosen,
            )
            RadarAutoBookingSwitch(
                checked = isAutoBookingEnabled,
                enabled = isEnabled,
                alpha = alphaValue,
                onCheckedChange = onSwitchChange,
                onClick = onAutoBookingInfoClick,
            )
            RadarFilters(filters, isEnabled, alphaValue, onFiltersClick)
            Spacer(modifier = Modifier.padding(vertical = 2.dp))
            RadarSearchTime(searchTime, isEnabled, alphaValue, onSearchTimeClick)
            // isLoadingWithText receives isRadarActive, so the button offers disable while the
            // radar is active and enable otherwise. Loading takes precedence over both.
            BottomButton(
                isLoading = isLoading,
                isLoadingWithText = isRadarActive,
                isEnabledByDefault = isEnabled,
                onDisable = onDisableRadar,
                onEnable = onStartRadar,
                modifier = Modifier.padding(top = 24.dp),
            )
        }
    }
}

/**
 * Public entry point: it reads the view-model state with lifecycle awareness and connects the
 * stateless content to the view model and to the navigation callbacks supplied by the caller.
 */
@Composable
fun RadarBottomSheetRoute(
    onDismiss: () -> Unit,
    onShowSettings: () -> Unit,
    onTimeSelected: () -> Unit,
    onOpenSearchTime: (Duration?, StartDay?, OffsetDateTime?) -> Unit,
    viewModel: RadarContentViewModel = hiltViewModel(),
) {
    // Reading .value here makes every state emission recompose the whole route. Collection pauses
    // while the lifecycle is below STARTED.
    val uiState = viewModel.state.collectAsStateWithLifecycle().value
    val notificationDialogState = uiState.notificationDialogState
    // This runs once each time isLoading becomes true, not on every recomposition, so onDismiss
    // and clearFilters(false) are called once per change.
    LaunchedEffect(uiState.isLoading) {
        // The check is needed because the effect also runs on first composition and when isLoading
        // turns back to false; only the true case dismisses and clears filters.
        if (uiState.isLoading) {
            onDismiss()
            viewModel.clearFilters(false)
        }
    }
    // distance is taken from uiState.durationMinutes, and the button's loading comes from
    // isRadarLoading, not from isLoading, which drives dismissal above. The search-time lambda
    // reads uiState.searchTime as it was when that lambda was built, and it is rebuilt on each
    // recomposition.
    RadarBottomSheetContent(
        distance = uiState.durationMinutes,
        isLoading = uiState.isRadarLoading,
        isRadarActive = uiState.isRadarActive,
        filters = uiState.filters,
        isResetButtonEnable = uiState.isResetButtonEnable,
        isAutoBookingEnabled = uiState.isAutoBookingEnabled,
        isEnabled = uiState.isEnabled,
        onReset = viewModel::onResetClick,
        onFiltersClick = {
            viewModel.onFiltersClick()
            onTimeSelected()
        },
        searchTime = uiState.searchTime,
        onSearchTimeClick = {
            viewModel.onSearchTimeClick()
            onOpenSearchTime(
                uiState.searchTime?.duration,
                uiState.searchTime?.startDay,
                uiState.searchTime?.time,
            )
        },
        onDisableRadar = viewModel::onDisableRadar,
        onSliderChange = viewModel::onSliderPositionChange,
        onSliderPositionChosen = viewModel::onSliderPositionChosen,
        onStartRadar = viewModel::onStartRadar,
        onSwitchChange = viewModel::onSwitchStateChange,
        onAutoBookingInfoClick = {
            onShowSettings()
            viewModel.onAutoBookingInfoClick()
        },
    )
    // Composed on every pass; RadarNotificationRequestDialog itself decides whether anything is
    // shown.
    RadarNotificationRequestDialog(
        state = notificationDialogState,
        onDismiss = viewModel::onDismissDialog,
    )
    // With no enabled flag, this handler intercepts every back press while the route is composed
    // and routes it to onDismiss instead of the default back navigation.
    BackHandler { onDismiss() }
    // Whenever the view model publishes a new non-null cyviRioUrl, the link is opened and
    // onLoginToCyviRioHandle is then called once for that URL.
    LoginToCyviRioLaunchedEffect(
        cyviRioUrl = uiState.cyviRioUrl,
        onLoginToCyviRio = viewModel::onLoginToCyviRioHandle,
    )
}

/**
 * Label on the left and current distance on the right; both texts switch to the disabled color
 * when isActive is false.
 */
@Composable
private fun RadarDistance(sliderPosition: Int, isActive: Boolean, ) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(RadarResources.distance),
            color = if (isActive) AppTheme.colors.text.primary
            else AppTheme.colors.text.disabled,
            style = AppTheme.typography.body
        )
        Text(
            text = sliderText(sliderPosition),
            color = if (isActive) AppTheme.colors.text.secondary
            else AppTheme.colors.text.disabled,
            style = AppTheme.typography.subtitle2
        )
    }
}

/**
 * The whole row is the click target, gated by isEnabled. Its summary comes from filtersText and is
 * cut to one line with an ellipsis.
 */
@Composable
private fun RadarFilters(
    filters: RadarItemsData?,
    isEnabled: Boolean,
    alphaValue: Float,
    onFilterClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth().clickable(enabled = isEnabled, onClick = onFilterClicked)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(RadarResources.filters),
            color = if (isEnabled) AppTheme.colors.text.primary else AppTheme.colors.text.disabled,
            style = AppTheme.typography.body
        )
        Row(
            modifier = Modifier.padding(start = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the summary the space left beside the chevron, so a long summary is
            // shortened with an ellipsis and the chevron stays visible.
            Text(
                text = filtersText(filters),
                modifier = Modifier.weight(1f),
                color = if (isEnabled) AppTheme.colors.text.secondary else AppTheme.colors.text.disabled,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.subtitle2
            )
            Icon(
                painter = painterResource(DrawableIds.chevron),
                contentDescription = null,
                modifier = Modifier.alpha(alphaValue).padding(start = 10.dp).size(6.dp, 10.dp),
                tint = AppTheme.colors.icon.primary
            )
        }
    }
}

/**
 * Title with an optional reset button. The button is left out entirely when isResetButtonEnable is
 * false; otherwise isEnabled decides whether it can be pressed and alphaValue sets its opacity.
 */
@Composable
private fun RadarHeader(
    isResetButtonEnable: Boolean,
    isEnabled: Boolean,
    alphaValue: Float,
    onReset: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(bottom = 20.dp).height(32.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(RadarResources.header),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title2
        )
        if (isResetButtonEnable) {
            AppButton(
                onClick = onReset,
                text = stringResource(RadarResources.reset),
                modifier = Modifier.alpha(alphaValue).testTag("RadarTestTag.ResetButton"),
                enabled = isEnabled,
                style = ButtonStyle.SECONDARY,
                size = ButtonSize.MINI,
                textStyle = AppTheme.typography.subtitle2
            )
        }
    }
}

/**
 * Shows the notification prompt for every state other than ENABLED. It stays on screen as long as
 * the state passed in is not ENABLED, so closing it requires that state to change.
 */
@Composable
private fun RadarNotificationRequestDialog(
    state: RadarUiState.NotificationDialogState,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    when (state) {
        RadarUiState.NotificationDialogState.ENABLED -> Unit
        else -> {
            RadarNotificationRequestDialogContent(
                onDismiss = onDismiss,
                onConfirm = {
                    when (state) {
                        // NOT_ENABLED_CHANNEL leads to the settings of one notification channel
                        // and NOT_ENABLED to the app details page; any other state only closes the
                        // dialog. onDismiss follows in every case, so confirming also dismisses.
                        RadarUiState.NotificationDialogState.NOT_ENABLED_CHANNEL -> {
                            context.openChannelSettings()
                        }

                        RadarUiState.NotificationDialogState.NOT_ENABLED -> {
                            context.openAppSettings()
                        }

                        else -> Unit
                    }
                    onDismiss()
                }
            )
        }
    }
}

/**
 * title and text default to string resources resolved in the composable scope, so a caller can
 * override either one.
 */
@Composable
private fun RadarNotificationRequestDialogContent(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    title: String = stringResource(RadarResources.notificationTitle),
    text: String = stringResource(RadarResources.notificationText),
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onConfirm) { Text(text = stringResource(RadarResources.confirm)) }
        },
        dismissButton = {
            TextButton(onDismiss) { Text(text = stringResource(RadarResources.dismiss)) }
        },
        title = {
            Text(text = title, color = AppTheme.colors.text.primary, style = AppTheme.typography.subtitle1)
        },
        text = {
            Text(text = text, color = AppTheme.colors.text.secondary, style = AppTheme.typography.body)
        },
        containerColor = AppTheme.colors.background.primary,
    )
}

/**
 * Tappable row showing the chosen search window with a chevron. A null searchTime shows only the
 * "now" label, isNow shows "now, <duration>", and any other value shows the day, the start time
 * and the duration.
 */
@Composable
private fun RadarSearchTime(
    searchTime: RadarUiState.SearchTime?,
    isEnabled: Boolean,
    alphaValue: Float,
    onSearchTimeClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth().clickable(enabled = isEnabled, onClick = onSearchTimeClicked)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(RadarResources.searchTime),
            modifier = Modifier.weight(1f),
            color = if (isEnabled) AppTheme.colors.text.primary else AppTheme.colors.text.disabled,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.body
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = searchTime?.let {
                    // When isNow is false the time goes through TIME_FORMATTER, so a start at
                    // 14:05 gives "<formatted day>, <from label> 14:05, <formatted duration>".
                    if (it.isNow) {
                        "${stringResource(RadarResources.now)}, ${formatDuration(it.duration)}"
                    } else {
                        "${formatDay(it.startDay)}, ${stringResource(RadarResources.from)} ${it.time.format(TIME_FORMATTER)}, ${formatDuration(it.duration)}"
                    }
                } ?: stringResource(RadarResources.now),
                color = if (isEnabled) AppTheme.colors.text.secondary else AppTheme.colors.text.disabled,
                maxLines = 1,
                style = AppTheme.typography.subtitle2
            )
            Icon(
                painter = painterResource(DrawableIds.chevron),
                contentDescription = null,
                modifier = Modifier.alpha(alphaValue).padding(start = 10.dp).size(6.dp, 10.dp),
                tint = AppTheme.colors.icon.primary
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Slider(
    value: Float,
    isEnabled: Boolean,
    alphaValue: Float,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // valueRange 0..25 together with the +5 shift in RadarBottomSheetContent gives distances 5 to
    // 30. For example, a slider value of 12.4 is reported to onSliderChange as 17.4.
    MaterialSlider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.alpha(alphaValue).padding(top = 12.dp),
        enabled = isEnabled,
        onValueChangeFinished = onValueChangeFinished,
        thumb = { SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() }) },
        track = { sliderState -> SliderDefaults.Track(sliderState = sliderState) },
        valueRange = 0f..25f,
    )
}

/**
 * Builds the filter summary. Null filters, or filters with both lists empty, give the "all
 * filters" text. One place shows its own value, and several places show the selectedCount text
 * formatted with their number. Services follow after ", " when places are present.
 */
@Composable
private fun filtersText(filters: RadarItemsData?, ): String {
    return buildString {
        if (filters != null && (filters.places.isNotEmpty() || filters.services.isNotEmpty())) {
            if (filters.places.isNotEmpty()) {
                if (filters.places.size == 1) {
                    append(filters.places.first())
                } else {
                    append(String.format(stringResource(RadarResources.selectedCount, filters.places.size)))
                }
            }
            if (filters.places.isNotEmpty() && filters.services.isNotEmpty()) {
                append(", ")
            }
            if (filters.services.isNotEmpty()) {
                // A lone service is shown by name only when no places are selected. With places
                // present it falls back to the count, e.g. place "A" plus one service gives "A, "
                // followed by selectedTypes formatted with 1.
                if (filters.services.size == 1 && filters.places.isEmpty()) {
                    append(filters.services.first().name)
                } else {
                    append(String.format(stringResource(RadarResources.selectedTypes, filters.services.size)))
                }
            }
        } else {
            append(stringResource(RadarResources.allFilters))
        }
    }
}

/**
 * Opens the system notification settings for the channel id RADAR_CHANNEL_ID of this app, using
 * the standard Settings action and extra names written as literals.
 */
private fun Context.openChannelSettings() {
    val intent = Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
    intent.putExtra("android.provider.extra.CHANNEL_ID", "RADAR_CHANNEL_ID")
    startActivity(intent)
}

/**
 * Opens this app's details page in system settings; fromParts builds the "package:<packageName>"
 * URI that this action expects.
 */
private fun Context.openAppSettings() {
    startActivity(
        Intent(
            "android.settings.APPLICATION_DETAILS_SETTINGS",
            Uri.fromParts("package", packageName, null)
        )
    )
}

/**
 * Receives the distance itself, not the shifted slider value, so a distance of 12 gives
 * "<distanceLabel> 12 <km>".
 */
@Composable
private fun sliderText(sliderPosition: Int, ) =
    "${stringResource(RadarResources.distanceLabel)} $sliderPosition ${stringResource(RadarResources.km)}"
