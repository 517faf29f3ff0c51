/*
 * Wraps the remote service calls for the current rental, maps each response to app models, and
 * caches the last polled status so synchronous getters and flows can read it. setErrorCallback
 * starts a background loop that calls fetchNearbyCars with the last known location every 20
 * seconds. Each successful fetch refreshes the cached fields, updates the fixed-tariff info and
 * its stored URL, then emits the mapped status. Until the first successful fetch, the getters
 * return null, false or RentMode.UNDEFINED, and the flows hold null or nothing. shutdown cancels
 * the loop.
 */
package app.order.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.car.booking.CyviRioData
import app.car.booking.BookCarRequestModel
import app.car.booking.Car
import app.car.booking.CarOrder
import app.car.booking.CarStatus
import app.car.booking.MelleVioOrderInfo
import app.car.booking.OrderDetails
import app.car.booking.Receipt
import app.car.booking.RentMode
import app.car.booking.StartBookingCar
import app.car.booking.TariffType
import app.car.booking.UserSelfie
import app.api4.LastLocationRepository
import app.order.service.PromoCodeService
import app.rent.mapper.toDeviceState
import app.rent.mapper.toPayment
import app.rent.mapper.toReceipt
import app.rent.mapper.toRent
import app.rent.mapper.toRentDetail
import app.rent.mapper.toRentSummary
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class OrderRepositoryImpl internal constructor(
    private val service: PromoCodeService,
    private val dataStore: DataStore<Preferences>,
    private val lastLocationRepository: LastLocationRepository
) : DriverSession {
    /**
     * Unlike fetchNearbyCars, this and the other pass-through calls leave the cached state
     * untouched, and a failed Result is returned as is.
     */
    override suspend fun fetchSession(): Result<OrderDetails> {
        val call = service.getCurrentOrderDetails()
        return call.map { it.toRentDetail() }
    }

    /**
     * Reflects isSelfieUpload from the last successful status fetch.
     */
    override fun isConnected(): Boolean {
        return active
    }

    /**
     * Holds the fixed-tariff info loaded by setMelleVioOrderInfo; null for a non-fixed or absent
     * order, or after a failed load.
     */
    override fun getStatusFlow(): StateFlow<MelleVioOrderInfo?> {
        return orderDetails
    }

    override fun getConfig(): RentMode {
        return state
    }

    override fun getLocationTracker(): CarOrder? {
        return order
    }

    override suspend fun fetchNearestLocation(lat: Double, lon: Double): Result<UserSelfie> {
        val call = service.getSelfie(lat, lon)
        return call.map { it.toDeviceState() }
    }

    override suspend fun getToken(): String? {
        // Reads the URL stored by setMelleVioOrderInfo; null when no fixed-tariff order has been
        // seen or the last fetch failed.
        return dataStore.data.first()[activeOrderUrlKey]
    }

    override fun getSettings(): Receipt? {
        return tariff
    }

    override fun getOrderFlow(): SharedFlow<CarStatus> {
        return orderEventFlow
    }

    override fun setErrorCallback(errorCallback: (Exception) -> Unit) {
        // Polls the order status every 20 seconds; failures go to the callback and polling goes on
        statusJob?.cancel()
        // Cancelling first keeps only one loop running when this is called again with a new
        // callback.
        statusJob = CoroutineScope(Dispatchers.Default).launch {
            while (true) {
                // getOrThrow turns a failed Result into an exception so it reaches errorCallback.
                try {
                    fetchNearbyCars(
                        lastLocationRepository.getLatitude(),
                        lastLocationRepository.getLongitude()
                    ).getOrThrow()
                } catch (e: CancellationException) {
                } catch (e: Exception) {
                    errorCallback(e)
                }
                // If the job is cancelled during the fetch, the CancellationException is swallowed
                // above, but this delay throws it again and ends the loop.
                delay(20.seconds)
            }
        }
    }

    override suspend fun updateOrderLocation(
        orderId: String,
        latitude: Double?,
        longitude: Double?
    ): Result<Unit> {
        return service.activateOrder(orderId, latitude, longitude)
    }

    override suspend fun saveModel(
        model: BookCarRequestModel,
        version: Int
    ): Result<StartBookingCar> {
        val call = service.startBookingCar(model.toRentSummary(), version)
        return call.map { it.toPayment() }
    }

    override suspend fun fetchNearbyCars(
        latitude: Double?,
        longitude: Double?,
    ): Result<CarStatus> {
        val call = service.fetchStatus(latitude, longitude)
        // Result.map runs this block only on success, so a failed fetch leaves every cached field
        // and flow as it was.
        return call.map { carResponse ->
            val rent = carResponse.toRent()
            // Runs before the fields are set; it reads only the order passed in and its own flow,
            // and it catches exceptions from the tariff load, so the status is still stored when
            // that load fails.
            setMelleVioOrderInfo(rent.order)
            activeOrder = rent.car
            order = rent.order
            tariff = rent.receipt
            state = rent.bookingStatus
            mutableActiveOrder.value = rent.cyviRio
            // A missing order gives false; active below likewise treats a null isSelfieUpload as
            // false.
            ready = carResponse.order?.forceFinishLocationAvailable ?: false
            active = carResponse.isSelfieUpload == true
            // The flow returned by getCityFlow carries the order's city, not the stored tariff
            // URL.
            mutableActiveOrderUrl.value = carResponse.order?.city
            // Emitted last so collectors that read the getters see the fields already updated;
            // with replay 1 and DROP_OLDEST this never suspends, and late subscribers get the
            // newest status.
            orderEvents.emit(rent)
            rent
        }
    }

    override fun getEventFlow(): StateFlow<CyviRioData?> {
        return activeOrderFlow
    }

    override suspend fun shutdown() {
        // Nothing to stop when polling was never started.
        statusJob?.cancel()
    }

    override fun isActive(): Boolean {
        return ready
    }

    override fun getCityFlow(): StateFlow<String?> {
        return activeOrderUrl
    }

    override fun getProvider(): Car? {
        return activeOrder
    }

    private var activeOrder: Car? = null
    private var order: CarOrder? = null
    private var tariff: Receipt? = null
    private var state: RentMode = RentMode.UNDEFINED
    private var ready = false
    private var active = false
    private var statusJob: Job? = null
    /**
     * Key shared by getToken and setMelleVioOrderInfo; its value persists in the DataStore, unlike
     * the in-memory fields.
     */
    private val activeOrderUrlKey = stringPreferencesKey("ACTIVE_ORDER_URL")
    private var mutableOrderDetails =
        MutableStateFlow<MelleVioOrderInfo?>(null)
    private val orderDetails = mutableOrderDetails.asStateFlow()
    private val mutableActiveOrder = MutableStateFlow<CyviRioData?>(null)
    private val activeOrderFlow = mutableActiveOrder.asStateFlow()
    private var mutableActiveOrderUrl = MutableStateFlow<String?>(null)
    private val activeOrderUrl = mutableActiveOrderUrl.asStateFlow()
    private val orderEvents = MutableSharedFlow<CarStatus>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val orderEventFlow = orderEvents.asSharedFlow()

    // Loads the fixed tariff info once per fixed-tariff order and keeps its URL in the preferences
    private suspend fun setMelleVioOrderInfo(order: CarOrder?) {
        try {
            // Non-fixed or null orders fall through to clear the stored URL and the info flow.
            if (order?.tariffMode == TariffType.FIX) {
                // Loads only when nothing is cached, so repeated polls of the same fixed-tariff
                // order make one request; the cache is cleared only by a non-fixed status or a
                // failure.
                if (getStatusFlow().value == null) {
                    // getOrThrow sends a failed request to the catch below, which clears the same
                    // state as a non-fixed order does.
                    val receipt = service.getMelleVioOrderInfo().map { it.toReceipt() }.getOrThrow()
                    mutableOrderDetails.value = receipt
                    dataStore.edit { preferences ->
                        preferences[activeOrderUrlKey] = receipt.orderDetailsUrl
                    }
                }
                return
            }
            dataStore.edit { it.remove(activeOrderUrlKey) }
            mutableOrderDetails.value = null
        } catch (e: Exception) {
            dataStore.edit { it.remove(activeOrderUrlKey) }
            mutableOrderDetails.value = null
        }
    }
}
