/*
 * Holds the map screen's state for a view model that receives its repositories, use cases,
 * analytics trackers and config objects through the constructor. Most fields are typed observable
 * holders: private ones feed the screen internally, and several are declared in pairs, a writable
 * holder beside a public view (alertFlow with alert, bannerStatus with showBanner,
 * chooseCarLocationFlow with chooseCarLocation, carLocationsLiveData with carLocationsState). Two
 * constructor parameters share the AnalyticsTracker type, so the order in which they are passed
 * decides which one is appAnalyticsTracker and which is featureAnalyticsTracker.
 */
package app.map.viewmodel

import android.annotation.SuppressLint
import android.location.Location
import android.net.Uri

import androidx.lifecycle.f0_2
import androidx.lifecycle.g0_2
import androidx.lifecycle.i0_2

import app.activeorder.ActiveOrderAreas
import alerts.Story2
import app.analytics3.BannerAnalytics
import app.analytics3.CarCardAnalytics
import app.analytics3.CardBindAnalytics
import app.analytics3.MapScreenAnalytics
import authorization.repository.AuthorizationRepository
import banners.BannersRepository
import app.benefits.BenefitsApi
import bikes.BikeBookingRepository
import bikes.BikesRepository
import app.car.booking.RentMode
import app.car.booking.UserSelfie
import camera.MapCameraState
import carlocation.CarLocationRepository
import carlocation.usecase.SetCarLocationScreenAnalyticTracker
import cars.CarsRepository
import network.AppConfig
import config.FeatureConfig
import core.SingleLiveEvent
import coupons.CouponInfo
import coupons.GetCouponsUseCase
import deeplinks.DeeplinkHandler
import eo.b2_2
import eo.l0_2
import app.errormapping.ErrorMapper
import app.errors.ErrorDispatcher
import app.finishorder.FinishOrderRepository
import app.geo.GeoJson
import location.LocationProvider
import ho.b0_2
import ho.p0
import app.api4.LastLocationRepository
import logging.CrashLogger
import app.map.viewmodel.MapViewModel.MapAction
import app.map.viewmodel.MapViewModel.MapState
import app.notification.NotificationRepository
import onboarding.OnboardingRepository
import app.order.OrderDetails
import app.orders.domain.GetOrderDetailsUseCase
import app.orders.domain.SaveLastOrderCarUseCase
import parking.ParkingRepository
import payment.PaymentCardsRepository
import permissions.PermissionsChecker
import app.profile.repository.UserProfileRepository
import radar.RadarRepository
import app.registration3.RegistrationRepository
import dortetro.GetDorteTroAvailableUseCase
import app.order.repository.DriverSession
import settings.SettingsRepository
import signup.RegistrationStep
import app.stories.repository.StoriesRepository
import tariff.order.OrderInfoMapper
import tariffs.TariffsRepository
import app.deeplinks.AnalyticsTracker
import app.viewmodel.BaseViewModel
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.api.response.ServerCarInfo
import app.map.models.PinData
import zones.ZoneArea
import app.map.models.ZoneData
import app.zones.repository.ZonesRepository

/**
 * Silences Android lint's MissingPermission warning for every member of the class, so location
 * calls made here are not flagged at build time.
 */
@SuppressLint("MissingPermission")
class MapViewModel(
    private val userProfileRepository: UserProfileRepository,
    private val lastLocationRepository: LastLocationRepository,
    private val appAnalyticsTracker: AnalyticsTracker,
    private val bannerAnalytics: BannerAnalytics,
    private val cardBindAnalytics: CardBindAnalytics,
    private val getOrderDetailsUseCase: GetOrderDetailsUseCase,
    private val benefitsApi: BenefitsApi,
    private val errorMapper: ErrorMapper,
    private val errorDispatcher: ErrorDispatcher,
    private val notificationRepository: NotificationRepository,
    private val driverSession: DriverSession,
    private val storiesRepository: StoriesRepository,
    private val carCardAnalytics: CarCardAnalytics,
    private val activeOrderAreas: ActiveOrderAreas,
    private val finishOrderRepository: FinishOrderRepository,
    private val registrationRepository: RegistrationRepository,
    private val authorizationRepository: AuthorizationRepository,
    private val carLocationRepository: CarLocationRepository,
    private val setCarLocationScreenAnalyticTracker: SetCarLocationScreenAnalyticTracker,
    private val locationProvider: LocationProvider,
    private val appConfig: AppConfig,
    private val featureConfig: FeatureConfig,
    private val radarRepository: RadarRepository,
    private val getDorteTroAvailableUseCase: GetDorteTroAvailableUseCase,
    private val orderInfoMapper: OrderInfoMapper,
    private val zonesRepository: ZonesRepository,
    private val featureAnalyticsTracker: AnalyticsTracker,
    private val carsRepository: CarsRepository,
    private val tariffsRepository: TariffsRepository,
    private val getCouponsUseCase: GetCouponsUseCase,
    private val paymentCardsRepository: PaymentCardsRepository,
    private val deeplinkHandler: DeeplinkHandler,
    private val bikesRepository: BikesRepository,
    private val bikeBookingRepository: BikeBookingRepository,
    private val crashLogger: CrashLogger,
    private val settingsRepository: SettingsRepository,
    private val parkingRepository: ParkingRepository,
    private val mapScreenAnalytics: MapScreenAnalytics,
    private val permissionsChecker: PermissionsChecker,
    private val bannersRepository: BannersRepository,
    private val saveLastOrderCarUseCase: SaveLastOrderCarUseCase,
    private val onboardingRepository: OnboardingRepository
) : BaseViewModel<MapState, MapAction>() {

    // Because this is lateinit, reading it before its first assignment throws
    // UninitializedPropertyAccessException, so any code that replaces or releases it must run
    // after it is set.
    private lateinit var cameraPositionDisposable: b2_2

    // Implements the state required by BaseViewModel, using MapState, the first type argument
    // given to the base class.
    override val state: f0_2<MapState>

    private val zoneAreas: f0_2<List<ZoneArea>>

    private val cameraState: f0_2<MapCameraState>

    // Carries MapAction, the second type argument of BaseViewModel, and is kept private, so
    // outside code cannot push actions into it directly.
    private val actionsLiveData: i0_2<MapAction>

    val showLoading: f0_2<Boolean>

    // The element type is nullable, so this holder can also carry the absence of a story, not only
    // a Story2.
    private val alertFlow: b0_2<Story2?>
    val alert: p0<Story2?>

    // These four private event holders are split by payload type: error responses, raw throwables,
    // car info from the server, and a bare Boolean flag.
    private val errorEvent: SingleLiveEvent<ErrorResponse>
    private val throwableEvent: SingleLiveEvent<Throwable>
    private val apiResponseEvent: SingleLiveEvent<ServerCarInfo>
    private val booleanEvent: SingleLiveEvent<Boolean>

    // Unlike alertFlow, this writable holder is public, so code outside the class can reach it as
    // well as its showBanner view.
    val bannerStatus: b0_2<RegistrationStep?>
    val showBanner: p0<RegistrationStep?>

    private val bookingStatusLive: f0_2<RentMode>

    // Uses g0_2, a holder type different from the f0_2 fields around it.
    private val isMapReady: g0_2<Boolean>

    // Private i0_2 holder whose data is paired with the public carLocationsState; both use the
    // same i0_2/f0_2 split as actionsLiveData and state.
    private val carLocationsLiveData: i0_2<GeoJson>
    val carLocationsState: f0_2<GeoJson>

    val chooseCarLocationFlow: b0_2<Boolean>
    val chooseCarLocation: p0<Boolean>

    // Each event carries OrderDetails together with a Boolean flag as one Pair.
    private val pairEvent: SingleLiveEvent<Pair<OrderDetails, Boolean>>

    // Two separate l0_2 values, one for map work and one for background work.
    private val mapScope: l0_2
    private val backgroundScope: l0_2

    private val lastLocationState: f0_2<Location>

    // Starts as false. It is a plain var rather than one of the holders, so changes to it reach no
    // observer.
    private var autoUpdating = false

    val nearbyCarsLiveData: f0_2<List<ZoneData>>

    // Because this is a Set, two equal PinData values count as one pin.
    private val pins: f0_2<Set<PinData>>

    private val deeplinkUriEvent: SingleLiveEvent<Uri>

    val couponsLiveData: f0_2<List<CouponInfo>>

    // The element type is nullable, so the cars tab can also hold no selfie status at all.
    val carsTabState: f0_2<UserSelfie.SelfieStatus?>

}
