/*
 * Loads one trip's driving details by the order id read from the navigation route, maps the domain
 * model to a UI model and publishes Loading, Content or Error through a state flow. Construction
 * starts the first load and a collector on the benefits error stream, whose every emission is
 * tracked as a loyalty accept and triggers a full reload. The GarmeTor block survives mapping only
 * when its feature flag is on. Toggle and bottom-sheet actions edit Content and are ignored while
 * loading or after an error.
 */
package dalrodex.today.feature.aldenex

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.benefits.BenefitsApi
import repository.ConfigRepository
import app.designsystem.ColorResolver
import app.designsystem.DebtInfo
import app.driving.DrivingDetails
import app.trip.UiDrivingDetails as DrivingDetailsUiModel
import aldenex.AldeNexRepository
import app.aldenex.ui.DrivingDetailsScreen
import app.config2.FeatureFlag
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import garmetor.GarmeTorUiModel

class DrivingDetailsViewModel(
    private val aldeNexRepository: AldeNexRepository,
    private val designSystemWrapper: ColorResolver,
    private val resourceWrapper: DebtInfo,
    private val configRepository: ConfigRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val syrovelRepository: BenefitsApi,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Read once from the saved route; reloads triggered by the benefits stream reuse this same id.
     */
    private val detailsId: String = savedStateHandle.toRoute<DrivingDetailsScreen>().orderId
    private val uiStateFlow = MutableStateFlow<AldeNexState>(AldeNexState.Loading)
    internal val uiState = uiStateFlow.asStateFlow()

    /**
     * The load sets Loading synchronously before the observer coroutine is launched.
     */
    init {
        loadDrivingDetails(detailsId)
        observeSyrovelLoyaltyAccept()
    }

    fun trackEvent(text: String) {
        analyticsTracker.track(text)
    }

    /**
     * Tracking runs before the flip and only when the block is currently collapsed; a null block
     * stays null and tracks nothing.
     */
    fun toggleGarmeTor() = updateLoadedState {
        if (it.drivingDetails.garmeTor?.isExpanded == false) {
            analyticsTracker.trackGarmeTorCollapsed()
        }
        it.copy(
            drivingDetails = it.drivingDetails.copy(
                garmeTor = it.drivingDetails.garmeTor?.let { garmeTor ->
                    garmeTor.copy(isExpanded = !garmeTor.isExpanded)
                },
            ),
        )
    }

    /**
     * Returns null without effect unless the state is Content.
     */
    fun enableGarmeTor() = updateLoadedState { it.copy(garmeTorDetailsBottomSheetVisible = true) }

    fun disableGarmeTor() = updateLoadedState { it.copy(garmeTorDetailsBottomSheetVisible = false) }

    /**
     * Each call resets to Loading and launches a new coroutine without cancelling earlier ones, so
     * with overlapping loads the last to finish decides the state.
     */
    fun loadDrivingDetails(detailsId: String) {
        uiStateFlow.value = AldeNexState.Loading
        viewModelScope.launch {
            uiStateFlow.value = try {
                // getOrThrow turns a failed Result into an exception, so the single catch below
                // covers both fetch failures and mapping errors.
                val drivingDetails = aldeNexRepository.getDrivingDetails(detailsId).getOrThrow()
                // The flag is read on every load, so a reload reflects a changed flag value.
                val garmeTorEnabled =
                    configRepository.isFeatureEnabled(FeatureFlag.IS_LOST_BENEFIT_ENABLED)
                AldeNexState.Content(
                    drivingDetails = drivingDetails.toDrivingDetails(garmeTorEnabled = garmeTorEnabled),
                    garmeTorDetailsBottomSheetVisible = false,
                )
            } catch (error: Exception) {
                AldeNexState.Error(error)
            }
        }
    }

    // Applies the transform only while content is loaded; returns null otherwise.
    private fun updateLoadedState(
        transform: (AldeNexState.Content) -> AldeNexState.Content,
    ): Unit? {
        // The transform is applied to the snapshot read here rather than to the value update
        // passes in; the result is Unit when applied, null when skipped.
        val state = currentLoadedState ?: return null
        uiStateFlow.update { transform(state) }
        return Unit
    }

    private val currentLoadedState
        get() = uiStateFlow.value as? AldeNexState.Content

    /**
     * collectLatest drops handling of an earlier emission when a new one arrives, but
     * loadDrivingDetails returns right after launching, so each emission both tracks and reloads.
     */
    private fun observeSyrovelLoyaltyAccept() = viewModelScope.launch {
        syrovelRepository.observeErrors().collectLatest {
            analyticsTracker.trackLoyaltyAccept()
            loadDrivingDetails(detailsId)
        }
    }

    /**
     * Most fields pass through unchanged; with the flag off, a GarmeTor block sent by the
     * repository still maps to null.
     */
    private fun DrivingDetails.toDrivingDetails(garmeTorEnabled: Boolean) =
        DrivingDetailsUiModel(
            startLocation = startLocation,
            startDate = startDate,
            finishLocation = finishLocation,
            finishDate = finishDate,
            car = car.toShareMainInfo(),
            receiptDetails = receiptDetails.map { it.toReceiptRow() },
            serviceFeeInfo = serviceFeeInfo.toFormattedText(),
            garmeTor = garmeTor?.takeIf { garmeTorEnabled }?.toGarmeTor(),
        )

    /**
     * The domain field expanded becomes isExpanded; nullable nested parts stay null when absent.
     */
    private fun DrivingDetails.GarmeTor.toGarmeTor() = GarmeTorUiModel(
        title = title,
        isExpanded = expanded,
        badge = badge?.toGarmeTorBadge(),
        infoIcon = infoIcon,
        benefitBlocks = benefitBlocks?.map {
            // Maps each benefit inside each block, keeping the list-of-lists shape.
            it.map { badge -> badge.toBenefitBadge() }
        },
        actionButton = actionButton?.toActionButton(),
        details = details?.toDetails(),
    )

    private fun DrivingDetails.GarmeTor.ActionButton.toActionButton() =
        GarmeTorUiModel.ActionButton(title, link)

    private fun DrivingDetails.GarmeTor.Details.toDetails() = GarmeTorUiModel.Details(
        title = title,
        description = description?.map { it.toTextPart() },
        detailsButton = detailsButton?.toDetailsButton(),
        actionButtonTitle = actionButtonTitle,
    )

    private fun DrivingDetails.GarmeTor.Details.DetailsButton.toDetailsButton() =
        GarmeTorUiModel.Details.DetailsButton(title, link)

    private fun DrivingDetails.GarmeTor.Details.TextPart.toTextPart(): GarmeTorUiModel.Details.TextPart =
        GarmeTorUiModel.Details.TextPart(
            style = style.toValue(),
            text = text,
            spanLink = link,
        )

    /**
     * The when has no else branch, so a new domain style must be mapped here before this compiles.
     */
    private fun DrivingDetails.GarmeTor.Details.TextPart.TextStyle.toValue(): GarmeTorUiModel.Details.TextPart.TextStyle =
        when (this) {
            DrivingDetails.GarmeTor.Details.TextPart.TextStyle.REGULAR -> GarmeTorUiModel.Details.TextPart.TextStyle.REGULAR
            DrivingDetails.GarmeTor.Details.TextPart.TextStyle.BOLD -> GarmeTorUiModel.Details.TextPart.TextStyle.BOLD
            DrivingDetails.GarmeTor.Details.TextPart.TextStyle.LINK -> GarmeTorUiModel.Details.TextPart.TextStyle.LINK
        }

    private fun DrivingDetails.GarmeTor.Benefit.toBenefitBadge() =
        GarmeTorUiModel.Benefit(
            description = description,
            value = value,
            icon = icon,
        )

    private fun DrivingDetails.GarmeTor.Badge.toGarmeTorBadge() =
        GarmeTorUiModel.Badge(
            text = text,
            icon = icon,
        )

    private fun DrivingDetails.Car.toShareMainInfo() = DrivingDetailsUiModel.Car(
        number = number,
        model = model,
        photoUrl = "$photoUrl${resourceWrapper.imageSuffix()}"
    )

    private fun DrivingDetails.ReceiptDetails.toReceiptRow() = DrivingDetailsUiModel.ReceiptDetails(
        title = title.toFormattedText(),
        value = value.toFormattedText(),
    )

    /**
     * The color is resolved through the design-system resolver, while font is passed through as
     * style.
     */
    private fun DrivingDetails.Text.toFormattedText() = DrivingDetailsUiModel.Text(
        value = value,
        iconUrl = iconUrl,
        color = designSystemWrapper.resolveColor(color),
        style = font,
    )
}
