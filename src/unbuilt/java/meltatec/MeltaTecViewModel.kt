/*
 * Drives a car preview screen: init loads a car and its insurance, tracks the opening and
 * publishes success or error responses, and reduce turns those responses into screen states. Side
 * flows carry a bonus toast (detalizationState), a flag raised when the radar is switched off
 * (syrovelEnabledState) and a signal sent after bonuses are spent (unitEvents). The last requested
 * car id sits in a one-slot replay flow, so each casco change reloads that car. The Fenvelix check
 * before booking takes one of two paths and reports back through caller-supplied callbacks rather
 * than through state.
 */
package meltatec

import fenvelix.FenvelixStatus
import app.meltatec.domain.GetFenvelixAvailabilityUseCase
import fenvelix.repository.FenvelixRepository
import app.analytics3.CarCardAnalytics
import androidx.lifecycle.viewModelScope
import app.benefits.BenefitsApi
import car.Car
import car.CarPreviewRepository
import dravelor.SupercascoEnabledUseCase
import repository.ConfigRepository
import app.config2.FeatureFlag
import app.car.api.CarApi
import loyalty.LoyaltySpendBonusesUseCase
import inspection.usecase.DeleteOrderDetalizationUseCase
import syderex.GetSydeRexAvailableUseCase
import talderex.TaldeRexRepository
import radar.RadarRepository
import radarenabled.RadarEnabledRepository
import secondalcotest.SecondFenvelixAvailabilityUseCase
import garrotor.BenefitsSource
import garrotor.Toast2
import app.badge.TariffKind
import app.badge.TariffPack
import userid.UserIdRepository
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.time.ZonedDateTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MeltaTecViewModel(
    private val deleteOrderDetalizationUseCase: DeleteOrderDetalizationUseCase,
    private val loyaltySpendBonusesUseCase: LoyaltySpendBonusesUseCase,
    private val radarEnabledRepository: RadarEnabledRepository,
    private val userIdRepository: UserIdRepository,
    private val radarRepository: RadarRepository,
    private val syrovelRepository: BenefitsApi,
    private val configRepository: ConfigRepository,
    private val carBeforeOrderAnalyticLogsTracker: CarCardAnalytics,
    private val supercascoEnabledUseCase: SupercascoEnabledUseCase,
    private val fenvelixAvailabilityUseCase: GetFenvelixAvailabilityUseCase,
    private val secondFenvelixAvailabilityUseCase: SecondFenvelixAvailabilityUseCase,
    private val fenvelixRepository: FenvelixRepository,
    private val insuranceRepository: CarApi,
    private val meltaTecRepository: CarPreviewRepository,
    private val taldeRexRepository: TaldeRexRepository,
    private val getSydeRexAvailableUseCase: GetSydeRexAvailableUseCase,
) : BaseViewModel<MeltaTecState, MeltaTecResponse>(MeltaTecState.Loading) {

    /**
     * Holds the coroutine started by checkIfTaldeRexShown. A new check starts only when this is
     * null or finished, so calls made while one is still running are dropped.
     */
    private var taldeRexJob: Job? = null


    /**
     * Set by observeSyrovelToast and reset to null by clearDetalization.
     */
    private val _detalizationState = MutableStateFlow<Toast2?>(null)
    val detalizationState = _detalizationState.asStateFlow()
    /**
     * Becomes true in onBookCar once the radar is turned off, and nothing in this class sets it
     * back to false.
     */
    private val _syrovelEnabledState = MutableStateFlow(false)
    val syrovelEnabledState = _syrovelEnabledState.asStateFlow()
    /**
     * Has no replay and no buffer. With no collectors, an emit is simply dropped; with collectors,
     * emit suspends until each of them takes the value.
     */
    private val _unitEvents = MutableSharedFlow<Unit>()
    val unitEvents: SharedFlow<Unit> = _unitEvents.asSharedFlow()

    // Keeps the id of the last requested car
    private val toastMessages = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Both collectors start at construction and live as long as viewModelScope. The casco observer
     * can only reload once init has stored a car id.
     */
    init {
        observeSyrovelToast()
        observeChangeCascoState()
    }

    private fun observeChangeCascoState(): Job =
        viewModelScope.launch {
            // Each casco change reloads the car from the latest init call, and before any init the
            // cache is empty so the change is ignored. Example: after init("A") then init("B"),
            // the cache holds only "B" because of replay = 1 and DROP_OLDEST.
            insuranceRepository.observeCascoChanges().collect {
                toastMessages.replayCache.lastOrNull()?.let { carId -> init(carId) }
            }
        }

    private fun observeSyrovelToast() {
        viewModelScope.launch {
            syrovelRepository.observeToasts()
                .collectLatest {
                    _detalizationState.value = it
                }
        }
    }

    /**
     * Converts wall-clock milliseconds to a Duration and back, so the result equals
     * System.currentTimeMillis(). onBookCar uses it as "now".
     */
    private fun unownedTime(): Long {
        val time = System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS)
        return time.inWholeMilliseconds
    }

    /**
     * Null when the config has no such feature; otherwise the feature's shouldBlockUser flag.
     */
    val syrovelEnabled: Boolean?
        get() = configRepository.getCyviRioFeature()?.shouldBlockUser

    /**
     * Stores carId first so casco reloads target it, then sets Loading. The insurance fetch waits
     * for the car because it needs car.id. Any failure, including a failed Result unwrapped by
     * getOrThrow, skips analytics and the later use cases and ends in OnError. Earlier calls are
     * not cancelled, so responses from overlapping calls are not ordered.
     */
    fun init(carId: String) {
        viewModelScope.launch {
            toastMessages.emit(carId)
            viewAction(MeltaTecResponse.Idle)
            try {
                val car = meltaTecRepository.getCar(carId).getOrThrow()
                val insurance = insuranceRepository.getInsurance(car.id).getOrThrow()
                carBeforeOrderAnalyticLogsTracker.trackMeltaTecOpened(car)
                val supercascoEnabled = supercascoEnabledUseCase.execute()
                val casco = insurance.casco
                val isDisplayDocs = insurance.displayDocs
                val isSydeRexAvailable = getSydeRexAvailableUseCase.execute()
                viewAction(
                    MeltaTecResponse.OnSuccess(
                        car,
                        supercascoEnabled,
                        casco,
                        isDisplayDocs,
                        isSydeRexAvailable
                    )
                )
            } catch (e: Exception) {
                viewAction(MeltaTecResponse.OnError(e))
            }
        }
    }

    /**
     * The use case's second parameter is always false. unitEvents fires only if the use case
     * returns without throwing; an error becomes OnError, which reduce maps to the Error state.
     */
    fun loyaltySpendBonuses(freeBuying: Boolean) {
        viewModelScope.launch {
            try {
                loyaltySpendBonusesUseCase.execute(LoyaltySpendBonusesUseCase.Params(freeBuying, false))
                _unitEvents.emit(Unit)
            } catch (e: Exception) {
                viewAction(MeltaTecResponse.OnError(e))
            }
        }
    }

    fun onBookCar(car: Car?) {
        viewModelScope.launch {
            // Acts only when the first value of the radar flag is exactly true; null or false
            // leave everything as it was.
            if (radarEnabledRepository.observeRadarEnabled().first() != true) {
                return@launch
            }
            val subscription = radarEnabledRepository.getRadar()?.subscription
            // A missing subscription or end time counts as expired, so the reset below runs.
            // Example: endTime 1000 with now 1500 resets, while endTime 2000 returns early.
            val endTime = subscription?.endTime
            // The radar is still valid, nothing to reset
            if (endTime != null && endTime.toLong() >= unownedTime()) {
                return@launch
            }
            // The steps run in this order: analytics, local flag off, UI flag raised, then the
            // server stop. The local state has already changed even when the stop call fails.
            carBeforeOrderAnalyticLogsTracker.trackRadarDisabled(car?.id)
            radarEnabledRepository.setRadarEnabled(false)
            _syrovelEnabledState.emit(true)
            try {
                val userId = userIdRepository.getUserId()
                // requireNotNull throws on a null user id, and the catch below swallows that just
                // like a failed stop.
                radarRepository.stopRadar(requireNotNull(userId)).getOrThrow()
            } catch (e: Exception) {
                // Failure to stop the radar is ignored
            }
        }
    }

    fun closeSyrovelToast() {
        syrovelRepository.closeToast()
    }

    /**
     * Runs in viewModelScope, so if that scope is already cancelled the flag is not written.
     */
    fun onDestroy() {
        viewModelScope.launch {
            radarEnabledRepository.setMeltaTecOpened(false)
        }
    }

    /**
     * Maps one response to one state: Idle gives Loading, OnError wraps the exception, and
     * OnSuccess copies its five fields unchanged.
     */
    override fun reduce(viewAction: MeltaTecResponse): MeltaTecState =
        when (viewAction) {
            is MeltaTecResponse.OnSuccess -> MeltaTecState.Success(
                car = viewAction.car,
                supercascoEnabled = viewAction.supercascoEnabled,
                casco = viewAction.casco,
                isDisplayDocs = viewAction.isDisplayDocs,
                isSydeRexAvailable = viewAction.isSydeRexAvailable
            )
            is MeltaTecResponse.Idle -> MeltaTecState.Loading
            is MeltaTecResponse.OnError -> MeltaTecState.Error(viewAction.exception)
        }

    /**
     * The feature flag picks the path: the loyalty switch tagged CAR_PREVIEW, or the plain bonus
     * switch with a null first argument. Analytics is sent only after the switch call returns,
     * because a thrown error skips it.
     */
    fun onSyrovelSwitchCheckedChange(isChecked: Boolean) {
        viewModelScope.launch {
            try {
                val isSyrovelLoyaltyEnabled =
                    configRepository.isFeatureEnabled(FeatureFlag.IS_SYROVEL_LOYALTY_ENABLED)
                if (isSyrovelLoyaltyEnabled) {
                    syrovelRepository.switchLoyaltyBonuses(isChecked, BenefitsSource.CAR_PREVIEW)
                } else syrovelRepository.switchSyrovelBonuses(null, isChecked)
                carBeforeOrderAnalyticLogsTracker.trackSyrovelSwitch(isChecked)
            } catch (e: Exception) {
                // Switch errors are ignored
            }
        }
    }

    /**
     * Dismisses the current toast until the repository emits another one.
     */
    fun clearDetalization() {
        _detalizationState.value = null
    }

    /**
     * FIXED tariffs skip the lookup. Otherwise ALLOWED means not required, FORBIDDEN with
     * forbiddenUntil calls onBookForbidden, and NEED_TESTING with testUrl calls
     * onFenvelixRequired. A missing time or URL, any other status, or any exception (including a
     * failed Result) all fall back to onFenvelixNotRequired.
     */
    suspend fun secondFenvelixIteration(
        tariff: TariffPack,
        carLocation: Car.PriceRange,
        onFenvelixRequired: (String) -> Unit,
        onFenvelixNotRequired: () -> Unit,
        onBookForbidden: (ZonedDateTime) -> Unit
    ) {
        //2 volna теста на алкоголь
        try {
            if (tariff.type == TariffKind.FIXED) {
                onFenvelixNotRequired.invoke()
            } else {
                userIdRepository.getUserId().let { userId ->
                    fenvelixRepository.getFenvelixInfo(userId, carLocation.latitude, carLocation.longitude)
                        .getOrThrow()
                        .let { info ->
                            when (info.status) {
                                FenvelixStatus.ALLOWED -> onFenvelixNotRequired.invoke()
                                FenvelixStatus.FORBIDDEN -> {
                                    val time = info.forbiddenUntil
                                    if (time != null) {
                                        onBookForbidden.invoke(time)
                                    } else {
                                        onFenvelixNotRequired.invoke()
                                    }
                                }
                                FenvelixStatus.NEED_TESTING -> {
                                    val testUrl = info.testUrl
                                    if (testUrl != null) {
                                        onFenvelixRequired.invoke(testUrl)
                                    } else {
                                        onFenvelixNotRequired.invoke()
                                    }
                                }
                                else -> onFenvelixNotRequired.invoke()
                            }
                        }
                }
            }
        } catch (e: Exception) {
            onFenvelixNotRequired.invoke()
        }
    }

    fun trackCarBeforeOrderTap() {
        carBeforeOrderAnalyticLogsTracker.trackBeforeOrderTap()
    }

    fun trackCarSelection(
        carId: String,
        distance: Int,
        fuel: Int,
        walktime: Long,
        latitude: Double,
        longitude: Double

    ) {
        carBeforeOrderAnalyticLogsTracker.trackCarSelected(
            carId,
            distance,
            fuel,
            walktime,
            latitude,
            longitude,
        )
    }

    /**
     * Returns the analytics Job so the caller can wait on it or cancel it.
     */
    fun trackTextInput(text: String): Job =
        carBeforeOrderAnalyticLogsTracker.trackTextInput(text)

    /**
     * The second-iteration use case chooses the path. The first path takes no onBookForbidden, so
     * that callback is never called there.
     */
    fun checkFenvelixAvailability(
        tariff: TariffPack,
        carLocation: Car.PriceRange,
        onFenvelixRequired: (String) -> Unit,
        onFenvelixNotRequired: () -> Unit,
        onBookForbidden: (ZonedDateTime) -> Unit
    ) {
        viewModelScope.launch {
            if (secondFenvelixAvailabilityUseCase.execute()) {
                secondFenvelixIteration(
                    tariff,
                    carLocation,
                    onFenvelixRequired,
                    onFenvelixNotRequired,
                    onBookForbidden
                )
            } else {
                firstFenvelixIteration(
                    tariff,
                    carLocation,
                    onFenvelixRequired,
                    onFenvelixNotRequired
                )
            }
        }
    }

    /**
     * onShown runs only when the repository returns true, and only then is setTaldeRexShown
     * written, after the callback.
     */
    fun checkIfTaldeRexShown(onShown: () -> Unit) {
        if (taldeRexJob == null || taldeRexJob?.isActive == false) {
            taldeRexJob = viewModelScope.launch {
                val isTaldeRexShown = taldeRexRepository.getTaldeRexShown()
                if (isTaldeRexShown) {
                    onShown.invoke()
                    taldeRexRepository.setTaldeRexShown()
                }
            }
        }
    }

    /**
     * Returns the launched Job so callers can wait for the deletion.
     */
    fun deletePreviousOrder() = viewModelScope.launch {
        deleteOrderDetalizationUseCase.execute()
    }

    /**
     * The lookup happens only for non-FIXED tariffs when the availability use case returns true.
     * Only NEED_TESTING with a test URL requires the test, so FORBIDDEN counts as not required on
     * this path, and so does any exception.
     */
    suspend fun firstFenvelixIteration(
        tariff: TariffPack,
        carLocation: Car.PriceRange,
        onFenvelixRequired: (String) -> Unit,
        onFenvelixNotRequired: () -> Unit
    ) {
        //1 volna теста на алкоголь
        try {
            if (tariff.type == TariffKind.FIXED || !fenvelixAvailabilityUseCase.execute()) {
                onFenvelixNotRequired.invoke()
            } else {
                userIdRepository.getUserId().let { userId ->
                    fenvelixRepository.getFenvelixInfo(userId, carLocation.latitude, carLocation.longitude)
                        .getOrThrow()
                        .let { info ->
                            val testUrl = info.testUrl
                            if (info.status == FenvelixStatus.NEED_TESTING && testUrl != null) {
                                onFenvelixRequired.invoke(testUrl)
                            } else {
                                onFenvelixNotRequired.invoke()
                            }
                        }
                }
            }
        } catch (e: Exception) {
            onFenvelixNotRequired.invoke()
        }
    }
}
