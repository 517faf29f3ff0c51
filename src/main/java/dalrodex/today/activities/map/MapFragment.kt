package dalrodex.today.activities.map

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.api4.DalroDexLatLng
import app.api4.LastLocationRepository
import app.api4.MapCenterHolder
import app.map.cars.FetchCarsUseCase
import app.map.viewmodel.SaveLastOrderAction
import app.orders.domain.SaveLastOrderCarUseCase
import app.car.booking.Car
import app.car.booking.CarOrder
import app.car.booking.CarStatus
import app.car.booking.UserSelfie
import app.geo.MapViewHolder
import app.order.repository.DriverSession
import app.rent.CarCommand
import carsharing.map.MarkerFactory
import carsharing.map.MarkerImageManager
import carsharing.map.MarkerType
import carsharing.map.MarkersListManager
import dalrodex.today.DalroDexApplication
import dalrodex.today.MainActivity
import dalrodex.today.R
import dalrodex.today.activities.map.other.CarOperationActivity
import dalrodex.today.feature.selfie.SolleToFragment
import dalrodex.today.fragments.map.StatusFragment
import dalrodex.today.fragments.map.cards.CarBookedFragment
import dalrodex.today.fragments.map.cards.CarCardState
import dalrodex.today.inspection.presentation.fragment.selfie.SelfieRequestBottomSheetFragment
import dortetro.GetDorteTroAvailableUseCase
import events.CarCardUpdate
import events.StatusUpdateEvent
import filter.repository.FiltersRepository
import filters.FilterMode
import insurance.Insurance
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.LocationProvider
import map.controls.MapControllerGroup
import map.marker.CarPointMarker
import map.marker.MapBounds
import ralvedex.RalveDexRepository
import ru.alneria.sdk.DGis
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MapOptions
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.imageFromResource
import ru.alneria.sdk.map.Zoom
import support.GetSupportWebViewParamsUseCase
import tariffs.AlteVel
import dalrodex.today.tariffs.altevel.AlteVelPerMinuteFragment
import dalrodex.today.tariffs.altevel.AlteVelPerPackageAndTravelFragment
import tariffs.OrderSummary
import ui.snackbar.SnackbarDisplay
import ui.snackbar.SnackbarMessage

/**
 * The main screen's map: the first destination of `MainScreen`'s map NavHost. It hosts the map
 * SDK's view around the last known location, binds the camera controllers to it and shows the
 * cars of [RalveDexRepository] in the visible part of the map as markers; a tapped car opens its
 * preview. While it shows, the driving session is polled, and an active order's status panel is
 * shown over it.
 */
class MapFragment : Hilt_MapFragment() {

    /** Camera controllers (position, zoom to point, isochrones, padding) bound to each map. */
    lateinit var locationHelper: MapControllerGroup

    /** The shared holder other screens read the current map view from. */
    lateinit var mapViewHolder: MapViewHolder

    /** The device's location. */
    lateinit var locationProvider: LocationProvider

    /** The last known location: where the camera starts. */
    lateinit var lastLocationRepository: LastLocationRepository

    lateinit var ralveDexRepository: RalveDexRepository

    /** The filters chosen for the map's cars (the filters screen's MAIN choice). */
    lateinit var filtersRepository: FiltersRepository

    /** The map's centre, as the filters screen reads it for the cars near it. */
    lateinit var mapCenterHolder: MapCenterHolder

    /** Asks [ralveDexRepository] for the cars of a rectangle with the chosen filters. */
    lateinit var fetchCarsUseCase: FetchCarsUseCase

    /** The support chat's web page, when the config names one. */
    lateinit var supportWebViewParams: GetSupportWebViewParamsUseCase

    /** The driving session: the active order and its car. */
    lateinit var driverSession: DriverSession

    /** Keeps the active order's car as the last order's (the finish and cancel analytics read it). */
    lateinit var saveLastOrderCarUseCase: SaveLastOrderCarUseCase

    /** The car marker images by car type, as the config names them. */
    lateinit var markersListManager: MarkersListManager

    /** Fetches and caches the marker images that [markersListManager] names. */
    lateinit var markerImageManager: MarkerImageManager

    lateinit var markerFactory: MarkerFactory

    /** Whether the selfie drop is on: the selfie request sheet leads to it, else to the doors. */
    lateinit var dorteTroAvailableUseCase: GetDorteTroAvailableUseCase

    private var map: Map? = null
    private var carObjects: MapObjectManager? = null

    /** The map's visible rectangle: the cars inside it are loaded. */
    private val viewPort = MutableStateFlow<GeoRect?>(null)
    private var viewPortSubscription: AutoCloseable? = null

    /** Whether the car preview, or any screen of its graph (the checkouts), is open over the map. */
    private var meltaTecShown = false
    private var meltaTecGraphShown = false

    /** Car markers on the map by car id. */
    private val carMarkers = mutableMapOf<String, Marker>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val options = MapOptions().apply {
            position = CameraPosition(GeoPoint(lastLocationRepository.getLatitude(), lastLocationRepository.getLongitude()), Zoom(15f))
        }
        return MapView(requireContext(), options)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapView = view as MapView
        viewLifecycleOwner.lifecycle.addObserver(mapView)
        mapViewHolder.setMapView(mapView)
        val onCarTap = CarMarkerClickHandler(this)
        mapView.addObjectTappedCallback { info ->
            (info.item.item.userData as? CarPointMarker)?.let { onCarTap(it.carId) }
        }
        mapView.getMapAsync { map -> onMapReady(map) }
        // The booked car's selfie request sheet (shown on the activity's fragments) answers with its card state.
        requireActivity().supportFragmentManager.setFragmentResultListener("SELFIE_REQUEST_KEY", viewLifecycleOwner) { _, result ->
            BundleCompat.getParcelable(result, SelfieRequestBottomSheetFragment.SELFIE_INFO_KEY, CarCardState::class.java)
                ?.let { viewLifecycleOwner.lifecycleScope.launch(block = SelfieListener(it, this)) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Dispatched, not run at once: a status that the session replays must not reach the
            // fragment manager while it starts this fragment.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { withContext(Dispatchers.Main) { followRent() } }
        }
    }

    /**
     * Polls the driving session while the map shows (every 20 seconds; a failed poll waits for the
     * next) and follows each status it gives.
     */
    private suspend fun followRent() {
        driverSession.setErrorCallback { }
        try {
            driverSession.getOrderFlow().collect { status -> showRentStatus(status) }
        } finally {
            withContext(NonCancellable) { driverSession.shutdown() }
        }
    }

    /**
     * While the status has an order and its car, the status panel shows over the screen: it opens
     * with the first such status (and the booked car's card with it), later statuses reach it as
     * [StatusUpdateEvent]s. A status without an order (the order ended) takes the panel away.
     */
    private fun showRentStatus(status: CarStatus) {
        // Each status with an order and its car replaces the last order's car.
        viewLifecycleOwner.lifecycleScope.launch { SaveLastOrderAction(status.car, status.order, saveLastOrderCarUseCase).run() }
        val fragments = requireActivity().supportFragmentManager
        val car = status.car
        val order = status.order
        if (car == null || order == null) {
            removeRentScreens(fragments)?.commitNow()
            return
        }
        val isDoorsClosed = car.info.doorsState == Car.CarInfo.DoorsState.CLOSED
        if (fragments.findFragmentByTag(STATUS_PANEL_TAG) == null) {
            val statusPanel = StatusFragment.newInstance(status.bookingStatus, car, status.receipt)
            fragments.beginTransaction().add(R.id.fragment_container, statusPanel, STATUS_PANEL_TAG).commitNow()
            showBookedCar(car, order, isDoorsClosed)
        } else {
            DalroDexApplication.eventBus.post(StatusUpdateEvent(status.bookingStatus, car, status.receipt, order))
            DalroDexApplication.eventBus.post(CarCardUpdate(car, status.bookingStatus, order))
            (fragments.findFragmentByTag(BOOKED_CAR_TAG) as? CarBookedFragment)?.updateDoorStatus(car, order, isDoorsClosed)
        }
    }

    /** A transaction that removes the status panel and the card, or null when neither is shown. */
    private fun removeRentScreens(fragments: FragmentManager): FragmentTransaction? {
        val shown = listOfNotNull(fragments.findFragmentByTag(STATUS_PANEL_TAG), fragments.findFragmentByTag(BOOKED_CAR_TAG))
        if (shown.isEmpty()) return null
        return fragments.beginTransaction().apply { shown.forEach { remove(it) } }
    }

    /** The booked car's card with its door slider, under the panel; later statuses reach it as [CarCardUpdate]s. */
    private fun showBookedCar(car: Car, order: CarOrder, isDoorsClosed: Boolean) {
        val card = CarBookedFragment.newInstance(car, order, isDoorsClosed)
        // The card navigates (search by photo) with the map's controller, found through its container.
        Navigation.setViewNavController(requireActivity().requireViewById<View>(R.id.fragment_container), findNavController())
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, card, BOOKED_CAR_TAG).commitNow()
    }

    private fun onMapReady(map: Map) {
        // The view may be gone when the map arrives after the fragment left the screen.
        if (view == null) return
        this.map = map
        carObjects = MapObjectManager(map)
        carMarkers.clear()
        locationHelper.bind(map, viewLifecycleOwner.lifecycle)
        viewPortSubscription = map.camera.visibleRectChannel.connect { viewPort.value = it }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    markersListManager.startLoadingMapMarkerImages()
                    ralveDexRepository.carsFlow().collect { cars -> showCars(cars) }
                }
                // A newer viewport, or a new choice of filters, cancels the loading before and asks again.
                viewPort.filterNotNull().combine(filtersRepository.observeFilters(FilterMode.MAIN)) { rect, filters -> rect to filters }
                    .collectLatest { (rect, _) -> loadCars(rect) }
            }
        }
    }

    /**
     * Asks for the cars inside [rect] through [FetchCarsUseCase] (the chosen quick filters and car
     * models; without a chosen model, the models of the categories call near the map's centre); on
     * a failure the markers shown stay. The rectangle's middle is kept as the map's centre first.
     */
    private suspend fun loadCars(rect: GeoRect) {
        val bounds = MapBounds(
            topRight = MapBounds.GeoPoint(rect.northEastPoint.latitude.value, rect.northEastPoint.longitude.value),
            bottomLeft = MapBounds.GeoPoint(rect.southWestPoint.latitude.value, rect.southWestPoint.longitude.value),
        )
        mapCenterHolder.setCenter(DalroDexLatLng(
            (bounds.topRight.latitude + bounds.bottomLeft.latitude) / 2, (bounds.topRight.longitude + bounds.bottomLeft.longitude) / 2))
        try {
            fetchCarsUseCase.fetchCars(bounds)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The next viewport asks again.
        }
    }

    /**
     * Markers follow the list by car id: cars that left are removed, cars that stayed move, new
     * cars are added. A null list (nothing loaded yet) keeps the markers shown.
     */
    private suspend fun showCars(cars: List<CarPointMarker>?) {
        val objects = carObjects ?: return
        if (cars == null) return
        val byId = cars.associateBy { it.carId }
        val gone = carMarkers.filterKeys { it !in byId }
        objects.removeObjects(gone.values.toList())
        gone.keys.forEach { carMarkers.remove(it) }
        val added = mutableListOf<Marker>()
        for (car in byId.values) {
            val position = GeoPointWithElevation(car.location.latitude, car.location.longitude)
            val marker = carMarkers[car.carId]
            if (marker != null) {
                marker.position = position
                marker.userData = car
            } else {
                added += markerFactory.createCarMarker(car, carImage(car.markerType)).also { carMarkers[car.carId] = it }
            }
        }
        objects.addObjects(added)
    }

    /**
     * The car type's marker image that the config names ([MarkersListManager]), fetched once and cached; the bundled
     * marker where the config names none or the fetch fails.
     */
    private suspend fun carImage(markerType: String?): Image {
        val placeholder = MarkerType.DEFAULT.markerIcon
        val name = markersListManager.getMarkerIconName(MarkerType.DEFAULT, markerType)
            ?: return imageFromResource(DGis.context(), placeholder)
        return markerImageManager.getCachedImage(name) ?: withContext(Dispatchers.IO) { markerImageManager.loadImage(name, placeholder) }
    }

    /** Opens the tapped car's preview (`MainResultRouter` listens for the key). */
    fun onCarMarkerClick(carId: String) {
        requireActivity().supportFragmentManager.setFragmentResult(
            "OPEN_CAR_PREVIEW",
            bundleOf("CAR_ID" to carId, "FROM_RADAR" to false)
        )
    }

    /**
     * Finds the user and moves the camera there; the fix is kept as the last known location. While
     * the car preview or its checkout is open, the camera stays on the car.
     */
    fun requestLocationUpdate() {
        // The fragment's own scope: the activity may ask before the map's view exists.
        lifecycleScope.launch {
            locationProvider.start()
            val location = locationProvider.fetchLocation() ?: return@launch
            lastLocationRepository.saveLocation(location)
            if (meltaTecShown || meltaTecGraphShown) return@launch
            map?.camera?.position = CameraPosition(GeoPoint(location.latitude, location.longitude), Zoom(15f))
        }
    }

    /**
     * Books the car, on the package tariff [tariffPackageId] when one is chosen:
     * `MainResultRouter` starts the booking command for the result.
     */
    fun bookCar(carId: String, tariffPackageId: String?) {
        requireActivity().supportFragmentManager.setFragmentResult(
            "BOOKING_CAR_KEY",
            bundleOf("CAR_ID_PREVIEW_KEY" to carId, "PACKAGE_TARIFF_ID_KEY" to tariffPackageId)
        )
    }

    /** Books the car on the fix tariff's offer [offerId] (the router books with the offer when its key is present). */
    fun bookMelleVioCar(carId: String, offerId: String) {
        requireActivity().supportFragmentManager.setFragmentResult(
            "BOOKING_CAR_KEY",
            bundleOf("CAR_ID_PREVIEW_KEY" to carId, "FIX_TARIFF_OFFER_ID_KEY" to offerId)
        )
    }

    /** Told by the main activity whether the car preview screen itself is open. */
    fun setMeltaTecShown(shown: Boolean) {
        meltaTecShown = shown
    }

    /** Told by the main activity whether any screen of the car-preview graph is open. */
    fun setMeltaTecGraphShown(shown: Boolean) {
        meltaTecGraphShown = shown
    }

    /**
     * Opens support: the chat's web page when the config names one (`MainResultRouter` opens it),
     * else the support screen.
     */
    fun openSupportChat() {
        lifecycleScope.launch {
            val params = supportWebViewParams()
            val results = activity?.supportFragmentManager ?: return@launch
            if (params != null) {
                results.setFragmentResult("support_web_view", bundleOf("support_web_view_url" to params.url))
            } else {
                results.setFragmentResult("SUPPORT_KEY", Bundle.EMPTY)
            }
        }
    }

    /**
     * The favourite-locations screen saved the address chosen for a fix-tariff trip: the user is
     * told so, and the saved flag is consumed so that the same intent is not handled twice.
     */
    fun onFavoriteLocationSaved(intent: Intent) {
        intent.removeExtra("FAVORITE_LOCATION_ADDRESS_SAVED_KEY")
        (activity as? SnackbarDisplay)?.show(
            SnackbarMessage(SnackbarMessage.SnackbarType.SUCCESS, getString(R.string.favorite_location_saved_success))
        )
    }

    /**
     * The selfie check of the active order over the main screen; once it passes
     * (`OPEN_CAR_FROM_SELFIE_KEY`), the car's doors open.
     */
    fun showSolleTo() {
        val orderId = driverSession.getLocationTracker()?.orderId ?: return
        val fragments = requireActivity().supportFragmentManager
        fragments.setFragmentResultListener("OPEN_CAR_FROM_SELFIE_KEY", viewLifecycleOwner) { _, _ -> openCarOrWait() }
        val transferable = driverSession.getProvider()?.transfer?.transferable ?: false
        fragments.beginTransaction().add(android.R.id.content, SolleToFragment.newInstance(transferable, orderId)).commit()
    }

    /** The selfie drop's status for the card's selfie check [status]. */
    fun buildSelfieStatus(status: CarCardState.CheckStatus): UserSelfie.SelfieStatus = when (status) {
        CarCardState.CheckStatus.OTHER_DEVICE -> UserSelfie.SelfieStatus.OTHER_DEVICE
        CarCardState.CheckStatus.NEED_SELFIE -> UserSelfie.SelfieStatus.NEED_SELFIE
        CarCardState.CheckStatus.NEED_DROP_SELFIE -> UserSelfie.SelfieStatus.NEED_DROP_SELFIE
        CarCardState.CheckStatus.CHECK_STARTED -> UserSelfie.SelfieStatus.CHECK_STARTED
    }

    /**
     * Hands [status] with the active order to the selfie drop (`MainResultRouter`): the warning, the selfie, the
     * check, or the doors.
     */
    fun onSelfieStatus(status: UserSelfie.SelfieStatus) {
        val orderId = driverSession.getLocationTracker()?.orderId ?: return
        requireActivity().supportFragmentManager.setFragmentResult(
            "SELFIE_DROP_KEY", bundleOf("SELFIE_STATUS_KEY" to status, "SELFIE_ORDER_ID_KEY" to orderId))
    }

    /**
     * Opens the doors of the active order's car (the car-operation screen's OPEN command); while the
     * session holds no car and order yet, it waits for the first status that carries them.
     */
    fun openCarOrWait() {
        lifecycleScope.launch {
            val (carId, orderId) = driverSession.getOrderFlow().mapNotNull { status ->
                status.car?.info?.carId?.let { carId -> status.order?.let { carId to it.orderId } }
            }.first()
            CarOperationActivity.startForOrder(requireActivity(), carId, CarCommand.OPEN, orderId)
        }
    }

    /**
     * The active order's per-minute tariff, as the status panel's price opens it: the order's sheet of [summary], shown
     * by the map so that its paid-start row's `findNavController()` finds the map's graph.
     */
    fun showAlteVelPerMinute(summary: OrderSummary) {
        AlteVelPerMinuteFragment.show(childFragmentManager, summary)
    }

    /** The active order's package (or travel) tariff: the order's sheet of [info], shown by the map as the per-minute one. */
    fun showAlteVelPackage(info: AlteVel) {
        AlteVelPerPackageAndTravelFragment.showAlteVel(childFragmentManager, info)
    }

    /** The active order's fix tariff: the fix tariff's sheet of [carId], else of the session's car. */
    fun showAlteVel(carId: String?, isActiveOrder: Boolean, insurances: List<Insurance>?, offerId: String?) {
        val id = carId ?: driverSession.getProvider()?.info?.carId ?: return
        (requireActivity() as MainActivity).navigateToMelleVioDetails(id)
    }

    override fun onDestroyView() {
        // The panel and the card follow the map's poll: they leave with the map (the poll's replayed
        // status brings them back), but stay over a configuration change.
        val activity = requireActivity()
        if (!activity.isChangingConfigurations) removeRentScreens(activity.supportFragmentManager)?.commitAllowingStateLoss()
        viewPortSubscription?.close()
        viewPortSubscription = null
        viewPort.value = null
        mapViewHolder.clear()
        carObjects = null
        map = null
        carMarkers.clear()
        super.onDestroyView()
    }

    private companion object {
        const val STATUS_PANEL_TAG = "StatusFragment"
        const val BOOKED_CAR_TAG = "CarBookedFragment"
    }
}
