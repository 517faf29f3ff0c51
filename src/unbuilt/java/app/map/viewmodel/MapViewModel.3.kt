/*
 * Map-screen view model that converts domain banners into UI banner models, decides once per
 * enabled pass whether to open an in-app story or raise the stories flag, and forwards
 * notification and pin streams as MapAction events. Banner conversion is a chain of private
 * extension mappers, each turning one nested domain part into its BannerUiModel counterpart, with
 * toMapState at the top. checkStories reads the rent mode, remote config and deeplink state, then
 * writes either alertFlow through handleGalveVo or booleanState. The lateinit holders those paths
 * read must be assigned before checkStories or handleGalveVo runs.
 */
package app.map.viewmodel

import app.activeorder.ActiveOrderAreas
import app.analytics3.BannerAnalytics
import app.analytics3.CarCardAnalytics
import android.annotation.SuppressLint
import android.location.Location
import android.net.Uri
import androidx.lifecycle.f0_2
import androidx.lifecycle.g0_2
import androidx.lifecycle.i0_2
import androidx.lifecycle.viewModelScope
import authorization.repository.AuthorizationRepository
import banner.Banner
import app.banner.BannerUiModel
import r00.BannerRepository
import app.benefits.BenefitsApi
import app.car.booking.RentMode
import app.car.booking.UserSelfie
import cameraupdate.CameraUpdate
import carlocation.CarLocationRepository
import meltatec.MeltaTecRepository
import app.config2.FeatureFlag
import repository.ConfigRepository
import core.SingleLiveEvent
import app.deeplinks.AnalyticsTracker
import app.order.repository.DriverSession
import eo.l0_2
import app.errormapping.ErrorMapper
import app.errors.ErrorDispatcher
import filter.repository.FiltersRepository
import app.finishorder.FinishOrderRepository
import app.geo.GeoJson
import geojson.GeoJsonConsumer
import geojson.GeoJsonEmitter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.api4.LastLocationRepository
import location.LocationProvider
import mapcamera.MapCamera
import app.map.models.PinData
import app.map.models.ZoneData
import app.cyvirio.CyviRioRepository
import app.notification.Notification2
import app.notification.NotificationRepository
import app.order.OrderDetails
import app.orders.domain.GetOrderDetailsUseCase
import app.orders.domain.SaveLastOrderCarUseCase
import profile.ProfileRepository
import radar.RadarRepository
import radarsettings.RadarEnabledRepository
import refuel.RefuelRepository
import app.registration3.RegistrationRepository
import registrationsteps.RegistrationStep
import selfie.SelfieRepository
import dortetro.GetDorteTroAvailableUseCase
import stories.GetStoryByCodeUseCase
import story.Story2
import tariff.order.OrderInfoMapper
import usecases.BookingUseCase
import usecases.FormatBonusBalanceUseCase
import userid.UserIdRepository
import app.profile.repository.UserProfileRepository
import app.viewmodel.BaseViewModel
import app.zones.repository.ZonesRepository

/**
 * Takes its repositories and use cases through the constructor and starts from a default MapState.
 * Several parameter names differ from their types, so the type is the reliable guide to what each
 * one is.
 */
@SuppressLint("MissingPermission")
internal class MapViewModel(
    private val filtersRepository: FiltersRepository,
    private val mapRepository: OrderInfoMapper,
    private val carBeforeOrderAnalyticLogsTracker: CarCardAnalytics,
    private val analytics: GetOrderDetailsUseCase,
    private val driverRepository: ErrorMapper,
    private val carLocationRepository: CarLocationRepository,
    private val bannerRepository: ConfigRepository,
    private val bannerRepository2: BannerRepository,
    private val addressProvider: BannerAnalytics,
    private val meltaTecRepository: MeltaTecRepository,
    private val deeplinkHandler: AnalyticsTracker,
    private val configStore: FinishOrderRepository,
    private val errorReporter: RadarEnabledRepository,
    private val currencyFormatter: RadarRepository,
    private val dateFormatter: RefuelRepository,
    private val locationSource: UserIdRepository,
    private val geoJsonConsumer: GeoJsonConsumer,
    private val geoJsonEmitter: GeoJsonEmitter,
    private val carMapper: LocationProvider,
    private val configRepository: SelfieRepository,
    private val cityRepository: ZonesRepository,
    private val profileRepository: ProfileRepository,
    private val carsRepository: UserProfileRepository,
    private val favoritesRepository: BenefitsApi,
    private val couponRepository: CyviRioRepository,
    private val notificationsRepository: NotificationRepository,
    private val authorizationRepository: AuthorizationRepository,
    private val docsRequestRepository: RegistrationRepository,
    private val formatBonusBalanceUseCase: FormatBonusBalanceUseCase,
    private val bookingUseCase: BookingUseCase,
    private val getCarsRepository: LastLocationRepository,
    private val carRepository: GetStoryByCodeUseCase,
    private val chatRepository: ErrorDispatcher,
    private val bookingInteractor: DriverSession,
    private val locationProvider: SaveLastOrderCarUseCase,
    private val authRepository: GetDorteTroAvailableUseCase,
) : BaseViewModel<MapViewModel.MapState, MapViewModel.MapAction>(MapViewModel.MapState()) {

    // Every lateinit holder below throws UninitializedPropertyAccessException if it is read before
    // it is assigned, so assignment must come first.
    private var job: Job? = null
    private lateinit var activeOrder: f0_2<ActiveOrderAreas>
    private lateinit var loadingLiveData: f0_2<Boolean>
    private lateinit var bannerStatus: MutableStateFlow<RegistrationStep>
    private lateinit var throwableEvent: SingleLiveEvent<Throwable>
    private lateinit var alertFlow: MutableStateFlow<Story2>
    private lateinit var bookingStatusLive: f0_2<RentMode>
    private lateinit var booleanState: g0_2<Boolean>
    private lateinit var carLocationsLiveData: i0_2<GeoJson>
    private lateinit var carLocationsState: f0_2<GeoJson>
    private lateinit var chooseCarLocationFlow: MutableStateFlow<Boolean>
    private lateinit var chooseCarLocationFlowReadOnly: StateFlow<Boolean>
    private lateinit var pairEvent: SingleLiveEvent<Pair<OrderDetails, Boolean>>
    private lateinit var locationRequester: l0_2
    private lateinit var lastLocationState: f0_2<Location>
    // One-shot gate for checkStories: a pass runs only while this is true, and the pass clears it
    // at once, so each setting to true allows a single check.
    private var autoUpdating: Boolean = false
    private lateinit var nearbyCarsLiveData: f0_2<List<ZoneData>>
    private lateinit var pins: f0_2<Set<PinData>>
    private lateinit var deeplinkUriEvent: SingleLiveEvent<Uri>
    private lateinit var couponsLiveData: f0_2<List<Notification2>>
    private lateinit var carsTabState: f0_2<UserSelfie.SelfieStatus>

    // Keeps only target and zoom from the camera state; no other camera fields reach the
    // CameraPosition.
    private fun MapCamera.State.toCameraPosition() = CameraUpdate.CameraPosition(target, zoom)

    // Looks up the story for the "open_app" code and publishes it on alertFlow. A failed lookup
    // throws from getOrThrow, and checkStories catches it and clears both flags.
    private suspend fun handleGalveVo() {
        alertFlow.value = carRepository.doInvoke("open_app").getOrThrow()
    }

    private fun MapState.getStoryList(): List<ZoneData> = zoneData

    // The when has no else branch, so it compiles only while these three cases cover every domain
    // action type; a new type needs a branch here.
    private fun Banner.Action.ActionType.toActionType() = when (this) {
        Banner.Action.ActionType.LINK -> BannerUiModel.Action.ActionType.LINK
        Banner.Action.ActionType.DEEPLINK -> BannerUiModel.Action.ActionType.DEEPLINK
        Banner.Action.ActionType.STORY -> BannerUiModel.Action.ActionType.STORY
    }

    // Maps the action type through toActionType and passes the link through unchanged.
    private fun Banner.Action.toStoryInfo() = BannerUiModel.Action(
        type = type.toActionType(),
        link = link
    )

    private fun Banner.ActionButton.toPinInfo() = BannerUiModel.ActionButton(
        text = text,
        textColor = textColor,
        backgroundColor = backgroundColor
    )

    // Copies the gradient offset coordinates as they are; no scaling is applied.
    private fun Banner.Background.Gradient.Offset.toPosition() = BannerUiModel.Background.Gradient.Position(
        x = x,
        y = y
    )

    private fun Banner.Background.Gradient.ColorStop.toStop() = BannerUiModel.Background.Gradient.Stop(
        color = color,
        offset = offset
    )

    // Converts every colour stop in order, so the UI gradient keeps the same stop count as the
    // domain gradient.
    private fun Banner.Background.Gradient.toRouteInfo() = BannerUiModel.Background.Gradient(
        colorStops = colorStops.map { it.toStop() },
        start = start.toPosition(),
        end = end.toPosition()
    )

    // A missing gradient stays null through the safe call, while color and image are copied as
    // they are.
    private fun Banner.Background.toRouteSection() = BannerUiModel.Background(
        color = color,
        gradient = gradient?.toRouteInfo(),
        image = image
    )

    private fun Banner.Image2.toLinkInfo() = BannerUiModel.Image2(
        url = url,
        relativeWidth = relativeWidth
    )

    private fun Banner.Title.toPlaceInfo() = BannerUiModel.Title(
        text = text,
        color = color
    )

    // Top of the banner mapping chain. enabled is always false here, and a null subtitle, action
    // button or image stays null in the UI model.
    private fun Banner.toMapState() = BannerUiModel(
        id = id,
        enabled = false,
        isClosable = isClosable,
        action = action.toStoryInfo(),
        background = background.toRouteSection(),
        title = title.toPlaceInfo(),
        subtitle = subtitle?.toPlaceInfo(),
        actionButton = actionButton?.toPinInfo(),
        image = image?.toLinkInfo()
    )

    // Builds an i0_2 seeded with currentState.initialValue; the state argument has no effect on
    // the result.
    private fun createStateFlow(state: MapState): f0_2<*> = i0_2(currentState.initialValue)

    private fun MapState.getLocation(): Location? = location


    private fun MapState.getPinList() = notifications

    // Runs in viewModelScope, so the check is cancelled when the view model is cleared. Rent mode
    // and config are read first, and both branches depend on them.
    private fun checkStories(): Job = viewModelScope.launch {
        if (!autoUpdating) return@launch
        autoUpdating = false
        try {
            val bookingStatus = bookingInteractor.getRentMode()
            val banner = bannerRepository.getGalveVoConfig()
            // An enabled in-app story replaces the stories check entirely.
            if (banner?.enabled == true) {
                // Example: with rent mode NORMAL, no cameraChannel value and no pending deeplink,
                // the story opens. Any other rent mode skips it and leaves booleanState untouched.
                if (bookingStatus == RentMode.NORMAL && cameraChannel.value == null && !deeplinkHandler.hasPendingDeeplink()
                ) {
                    handleGalveVo()
                }
            } else {
                // Stories are fetched before hasStories is asked, so the answer reflects the fresh
                // fetch. The flag is true only when stories exist, the mode is NORMAL,
                // booleanState.f() is not already true and no deeplink is pending. A disabled
                // feature flag gives false.
                val hasStories = if (bannerRepository.isFeatureEnabled(FeatureFlag.IS_STORIES_AVAILABLE)) {
                    storiesRepository.fetchStories()
                    storiesRepository.hasStories() && bookingStatus == RentMode.NORMAL && booleanState.f() != true && !deeplinkHandler.hasPendingDeeplink()
                } else false
                booleanState.q(hasStories)
            }
        } catch (e: Exception) {
            // Any exception from the rent mode, config, fetch or story lookup lands here, so both
            // booleanState and cameraChannel end up reset.
            booleanState.q(false)
            cameraChannel.value = null
        }
    }

    private fun MapState.getCategoryList() = cityMarkers

    // collect suspends for as long as the notification flow stays active, so this must run in its
    // own coroutine. Each emitted list is posted as an UpdateNotifications action.
    private suspend fun collectStoryGroups() = notificationsRepository.observeNotifications().collect {
        postEvent(MapAction.UpdateNotifications(it))
    }

    // Same pattern as collectStoryGroups: each pin emission becomes an UpdatePins action, and the
    // call does not return while the flow stays active.
    private suspend fun collectPins() = cityRepository.observePins().collect {
        postEvent(MapAction.UpdatePins(it))
    }

}
