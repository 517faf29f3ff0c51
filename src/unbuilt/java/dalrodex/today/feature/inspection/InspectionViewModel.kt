/*
 * Drives the car-inspection screens before a rental: opening the car, photographing it, checking
 * its equipment and starting the rent. It does this through a single InspectionUiState flow that
 * every handler changes with copy-and-update. Route arguments are read once from SavedStateHandle,
 * and each handler reports an analytics event before it acts. Order status is polled every two
 * minutes, while two lazy local timers count the shown time down each second and add the
 * per-minute price to the cost each minute. Door commands are posted first, then polled until they
 * finish, and the final Bluetooth data travels back as an exception.
 */
package dalrodex.today.feature.inspection

import app.ixtetro.IxteTroEvents
import android.annotation.SuppressLint
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import bluetooth.BluetoothActions
import bluetooth.BluetoothCommand
import bluetooth.BluetoothCommands
import bluetooth.BluetoothResponse
import app.car.booking.RentMode
import bookingdata.BluetoothData
import bookingdata.BookingParams
import app.camera.PhotoLoadState
import c10.CarActionRepository
import app.rent.CarCommand
import app.rent.CommandResult
import commandstatus.CommandRequest
import commandstatus.CommandState
import commandstatus.CommandStatus
import common.ScreenEvent
import repository.ConfigRepository
import inspection.InspectionRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import location.LocationProvider
import app.media.UriPathResolver
import money.Money
import app.order.repository.DriverSession
import photoupload.PhotoUploadRepository
import preferences.SaveImagePreferenceRepository
import dalrodex.today.data.inspection.model.BookingStep
import dalrodex.today.feature.inspection.exeption.InspectionOpenDoorException
import java.time.OffsetDateTime
import java.util.concurrent.TimeoutException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class InspectionViewModel(
    private val orderRepository: DriverSession,

    private val fusedLocationClient: LocationProvider,

    private val configRepository: ConfigRepository,

    private val carActionRepository: CarActionRepository,

    private val photoUploadRepository: PhotoUploadRepository,

    private val inspectionRepository: InspectionRepository,

    private val getFileAbsolutePathUseCase: UriPathResolver,

    private val analyticsTracker: IxteTroEvents,

    private val saveImagePreferenceRepository: SaveImagePreferenceRepository,

    savedStateHandle: SavedStateHandle,

    ) : ViewModel() {

    /**
     * Taken from the config repository once, at construction, and passed into every door state and
     * bottom-sheet state so those screens can show it.
     */
    private val configValue: String = configRepository.getSupportPhoneNumber()

    /**
     * Each of these properties decodes the navigation route again from the saved state, so all of
     * them reflect the arguments the screen was opened with and never change afterwards.
     */
    private val orderId: String = savedStateHandle.toRoute<InspectionRoute>().orderId
    private val carId: String = savedStateHandle.toRoute<InspectionRoute>().carId
    private val bookingId: String = savedStateHandle.toRoute<InspectionRoute>().bookingId
    private val bookingStep: BookingStep = savedStateHandle.toRoute<InspectionRoute>().bookingStep
    private val inspectionParams: BookingParams = savedStateHandle.toRoute<InspectionRoute>().toBookingParams()

    /**
     * The starting state: zero time and money, rent mode undefined, equipment and defect photos
     * loading, and saving images allowed until getSaveImageSetting reads the stored preference.
     */
    private val _uiState = MutableStateFlow(
        InspectionUiState(
            statusBar = InspectionUiState.StatusBar(
                time = Duration.ZERO,
                totalCost = Money(0),
                tariffCost = Money(0),
                discount = Money(0),
                rentMode = RentMode.UNDEFINED,
                isTariffPackage = false,
            ),
            openDoor = InspectionUiState.OpenDoor(
                state = InspectionUiState.OpenDoor.OpenDoorState.OpenDoorInitial(
                    configValue = configValue,
                ),
                isLoading = false,
                isError = false,
            ),
            carPhotos = InspectionUiState.CarPhotos(
                photos = emptyList(),
                defectPhotos = InspectionUiState.CarPhotos.DefectPhotoState.DefectPhotoLoading,
                isSending = false,
                isPhotoAddEnabled = false,
            ),
            makePhoto = InspectionUiState.MakePhoto(
                isSendEnabled = false,
                isPhotoRemoveEnabled = true,
                isPhotosLimitReached = false,
                isPhotosReady = false,
                isSaveImageEnabled = true,
                photos = emptyList(),
            ),
            equipment = InspectionUiState.Equipment.EquipmentLoading,
            heatingCar = InspectionUiState.HeatingCar(
                isLoading = false,
                isError = false,
            ),
            startBilling = InspectionUiState.StartBilling(
                rentMode = RentMode.BOOKING,
            ),
            bookingStep = bookingStep,
            openDoorBottomSheet = InspectionUiState.OpenDoorBottomSheet.BottomSheetInitial,
            configValue = configValue,
            isLoading = false,
        ))
    /**
     * The read-only view of the single state that the screen collects.
     */
    val uiState: StateFlow<InspectionUiState> = _uiState.asStateFlow()

    /**
     * Both timer jobs are created lazily and do not run until fetchStatusBar starts one of them;
     * they are declared above init so they already hold jobs when the polling loop first calls
     * fetchStatusBar.
     */
    private var timeTimerJob: Job = createTimerJobTime()
    private var costTimerJob: Job = createTimerJobCost()

    init {
        // Refreshes the status bar right away and then every 120000 ms (two minutes) until
        // viewModelScope is cancelled.
        viewModelScope.launch {
            while (isActive) {
                fetchStatusBar()
                delay(120000L)
            }
        }
        // Defect photos, equipment and the image-saving preference load in parallel coroutines;
        // each writes only its own part of the state.
        getDefectPhotos()
        getEquipment()
        getSaveImageSetting()
    }

    /**
     * Builds the analytics parameters from the route, passing its fields in the positional order
     * the BookingParams constructor expects.
     */
    private fun InspectionRoute.toBookingParams(): BookingParams {
        return BookingParams(
            carId,
            carModel,
            carNumber,
            tariffId,
            tariffName,
            rentMode,
        )
    }

    /**
     * Sends the start-usage action; only on success does bookingStep move to INSPECTION_COMPLETE.
     * The heating loading flag is cleared in finally, so the spinner also stops after a failure.
     */
    fun onStartRentClick() {
        analyticsTracker.logStartRentButton(orderId, inspectionParams)
        _uiState.update { it.copy(heatingCar = it.heatingCar.copy(isLoading = true)) }
        viewModelScope.launch {
            try {
                postCarAction(CarCommand.START_USER_USAGE)
                _uiState.update { it.copy(bookingStep = BookingStep.INSPECTION_COMPLETE) }
            } catch (_: Exception) {
                _uiState.update { it.copy(heatingCar = it.heatingCar.copy(isError = true)) }
            } finally {
                _uiState.update { it.copy(heatingCar = it.heatingCar.copy(isLoading = false)) }
            }
        }
    }

    /**
     * Called only from fetchStatusBar when the server reports a different rent mode.
     */
    private fun updateBookingStatus(bookingStatus: RentMode) {
        _uiState.update { it.copy(startBilling = it.startBilling.copy(rentMode = bookingStatus)) }
    }

    /**
     * Sets the billing rent mode to null, which leaves nothing pending in startBilling once the
     * screen has handled it.
     */
    fun clearBookingStatus() {
        _uiState.update { it.copy(startBilling = it.startBilling.copy(rentMode = null)) }
    }

    @SuppressLint("MissingPermission")
    private suspend fun postCarCommand(command: CarCommand): String {
        val location = fusedLocationClient.fetchLocation()
        val commandId = carActionRepository.postCarCommand(
            orderId,
            CommandRequest(
                command = command,
                latitude = location?.latitude ?: 0.0,
                longitude = location?.longitude ?: 0.0,
            )
        ).getOrThrow()
        return commandId
    }

    @SuppressLint("MissingPermission")
    private suspend fun postCarAction(command: CarCommand): CommandResult {
        val location = fusedLocationClient.fetchLocation()
        val commandResponse = carActionRepository.postCarAction(
            orderId,
            command,
            location?.latitude ?: 0.0,
            location?.longitude ?: 0.0,
            23,
            false,
            false,
        ).getOrThrow()
        return commandResponse
    }

    /**
     * The state is reset to loading before the request, so a retry shows the spinner again.
     */
    private fun getEquipment() {
        _uiState.update {
            it.copy(equipment = InspectionUiState.Equipment.EquipmentLoading)
        }
        viewModelScope.launch {
            try {
                val response = inspectionRepository.getEquipment().getOrThrow()
                _uiState.update {
                    // Every returned item starts out selected. Only registration-document items
                    // get bookingId as their selectedUrl; all other items get null.
                    val items = response.items.map { item ->
                        InspectionUiState.Equipment.EquipmentContent.EquipmentItem(
                            value = item,
                            isSelected = true,
                            selectedUrl = if (checkRegistrationDoc(item)) {
                                bookingId
                            } else {
                                null
                            },
                        )
                    }
                    it.copy(
                        equipment = InspectionUiState.Equipment.EquipmentContent(
                            items = items,
                            isLoading = false,
                            isError = false,
                        )
                    )
                }
            } catch (error: Exception) {
                // Any failure, including a failed Result, replaces the list with the error state;
                // the caller can try again through onRetryEquipment.
                _uiState.update {
                    it.copy(equipment = InspectionUiState.Equipment.EquipmentError)
                }
            }
        }
    }

    // Vehicle registration certificate, Russian and English abbreviations
    private fun checkRegistrationDoc(value: String): Boolean {
        return value == "\u0421\u0422\u0421" || value == "VRC"
    }

    fun onEmptyAction() {}

    fun onRetryEquipment() {
        analyticsTracker.logCompletenessCheckRefreshButton(orderId, inspectionParams)
        getEquipment()
    }

    fun onEquipmentItemClick(equipmentContentItem: InspectionUiState.Equipment.EquipmentContent.EquipmentItem) {
        // Does nothing unless the equipment has loaded into content, so clicks made while it is
        // loading or showing an error are ignored.
        val equipmentContent =
            _uiState.value.equipment as? InspectionUiState.Equipment.EquipmentContent
                ?: return
        _uiState.update { state ->
            state.copy(
                equipment = equipmentContent.copy(
                    items = equipmentContent.items.map { item ->
                        if (item == equipmentContentItem) {
                            item.copy(isSelected = !item.isSelected)
                        } else {
                            item
                        }
                    },
                )
            )
        }
    }

    fun onEquipmentSelected() {
        analyticsTracker.logFailedUploadPhotoPopupShown(orderId, inspectionParams)
        // The content is captured here, before the request, and both the success branch and the
        // failure branch write this captured copy back with new flags.
        val equipmentContent =
            _uiState.value.equipment as? InspectionUiState.Equipment.EquipmentContent
                ?: return
        _uiState.update { state ->
            state.copy(
                equipment = equipmentContent.copy(isLoading = true, isError = false),
            )
        }
        viewModelScope.launch {
            try {
                // The whole item list is sent, selected and unselected items alike, with each item
                // carrying its own isSelected flag.
                inspectionRepository.sendEquipment(orderId, equipmentContent.items).getOrThrow()
                _uiState.update { state ->
                    state.copy(equipment = equipmentContent.copy(isLoading = false))
                }
            } catch (_: Exception) {
                _uiState.update { state ->
                    state.copy(equipment = equipmentContent.copy(isLoading = false, isError = true))
                }
            }
        }
    }

    fun onEquipmentErrorDismiss() {
        analyticsTracker.logEquipmentErrorClosed(orderId, inspectionParams)
        // Only clears the error flag, and only when the equipment is in the content state.
        val equipmentContent =
            _uiState.value.equipment as? InspectionUiState.Equipment.EquipmentContent
                ?: return
        _uiState.update { state ->
            state.copy(equipment = equipmentContent.copy(isError = false))
        }
    }

    fun onEquipmentDone() {
        analyticsTracker.logWarmUpTimeInfoScreenAppeared(orderId, inspectionParams)
    }

    fun onFromInformer(fromInformer: Boolean) {
        if (fromInformer) {
            analyticsTracker.logCarInspectionInfoScreenAppeared(orderId, inspectionParams)
        } else {
            analyticsTracker.logCarInspectionInfoBookingCancelButton(orderId, inspectionParams)
        }
    }

    fun onInfoDismissed() {
        analyticsTracker.logCarInspectionInfoClosed(orderId, inspectionParams)
    }

    fun onHeatingRequest() {
        analyticsTracker.logTurnOnBluetoothButton(orderId, inspectionParams)
    }

    /**
     * Puts the door screen back to its initial state and shows the bottom sheet with the support
     * value.
     */
    fun onInfoShow() {
        analyticsTracker.logCarDoorIsOpenButton(orderId, inspectionParams)
        _uiState.update {
            it.copy(
                openDoor = it.openDoor.copy(
                    state = InspectionUiState.OpenDoor.OpenDoorState.OpenDoorInitial(configValue)
                ),
                openDoorBottomSheet = InspectionUiState.OpenDoorBottomSheet.BottomSheetContent(configValue),
            )
        }
    }

    /**
     * On success this confirms the open door, refreshes the status bar and moves bookingStep to
     * CAR_PHOTOS. On failure only isError is set, and the loading flag is cleared in every case.
     */
    fun onSuccessDoorOpen() {
        analyticsTracker.logNoConnectionCallPopupShown(orderId, inspectionParams)
        _uiState.update { it.copy(openDoor = it.openDoor.copy(isLoading = true)) }
        viewModelScope.launch {
            try {
                postCarAction(CarCommand.CONFIRM_DOOR_OPENED)
                fetchStatusBar()
                _uiState.update { it.copy(bookingStep = BookingStep.CAR_PHOTOS) }
            } catch (_: Exception) {
                _uiState.update { it.copy(openDoor = it.openDoor.copy(isError = true)) }
            } finally {
                _uiState.update { it.copy(openDoor = it.openDoor.copy(isLoading = false)) }
            }
        }
    }

    /**
     * Resets the door and heating error flags together, so a single dismiss hides both dialogs.
     */
    fun clearErrors() {
        _uiState.update {
            it.copy(
                openDoor = it.openDoor.copy(isError = false),
                heatingCar = it.heatingCar.copy(isError = false),
            )
        }
    }

    fun onBackToInformer() {
        analyticsTracker.logCarInspectionQuestionCallSupportTapped(orderId, inspectionParams)
    }

    fun onDoorClose() {
        analyticsTracker.logAgainDoorOpenScreenAppeared(orderId, inspectionParams)
    }

    @SuppressLint("MissingPermission")
    fun onDoorOpen() {
        analyticsTracker.logDoorsOpeningCloseButton(orderId, inspectionParams)
        _uiState.update {
            it.copy(
                openDoor = it.openDoor.copy(state = InspectionUiState.OpenDoor.OpenDoorState.OpenDoorLoading)
            )
        }
        viewModelScope.launch {
            try {
                val statusResponse = getCarOrderStatus()
                val doorOpen = statusResponse.order?.isDoorOpen ?: false
                val location = fusedLocationClient.fetchLocation()
                if (!doorOpen) {
                    orderRepository.updateOrderLocation(
                        orderId,
                        location?.latitude ?: 0.0,
                        location?.longitude ?: 0.0,
                    )
                }
                onPostCarCommand(CarCommand.OPEN)
                _uiState.update {
                    it.copy(
                        openDoor = it.openDoor.copy(
                            state = InspectionUiState.OpenDoor.OpenDoorState.OpenDoorInitial(configValue)
                        )
                    )
                }
            } catch (error: InspectionOpenDoorException) {
                _uiState.update {
                    it.copy(
                        openDoor = it.openDoor.copy(
                            state = InspectionUiState.OpenDoor.OpenDoorState.OpenDoorError(
                                error.commands,
                                configValue,
                            )
                        )
                    )
                }
            } catch (_: Exception) {
                // Any other failure produces an error state without Bluetooth data: a missing
                // location, a failed Result, a rejected command or a polling timeout.
                _uiState.update {
                    it.copy(
                        openDoor = it.openDoor.copy(
                            state = InspectionUiState.OpenDoor.OpenDoorState.OpenDoorError(
                                configValue = configValue,
                            )
                        )
                    )
                }
            }
        }
    }

    fun onDoorOpenBack() {
        analyticsTracker.logDoorsReopeningShown(orderId, inspectionParams)
    }

    /**
     * Uses the same confirmation call as onSuccessDoorOpen but leaves bookingStep and the loading
     * flag untouched.
     */
    fun onDoorOpenConfirm() {
        analyticsTracker.logDoorsOpenedButton(orderId, inspectionParams)
        viewModelScope.launch {
            try {
                postCarAction(CarCommand.CONFIRM_DOOR_OPENED)
                fetchStatusBar()
            } catch (_: Exception) {
                _uiState.update { it.copy(openDoor = it.openDoor.copy(isError = true)) }
            }
        }
    }

    fun onDoorOpenFailed() {
        analyticsTracker.logDoorsOpeningRequestScreenAppeared(orderId, inspectionParams)
    }

    fun onRetryClick() {
        analyticsTracker.logNoConnectionBluetoothPopupShown(orderId, inspectionParams)
    }

    fun onCarPhotosBack() {
        analyticsTracker.logCameraScreenAppeared(orderId, inspectionParams)
    }

    fun onDefectsSelect() {
        analyticsTracker.logPhotoTapped(orderId, inspectionParams)
    }

    fun onDefectsClose() {
        analyticsTracker.logDontTakePhotoButton(orderId, inspectionParams)
    }

    fun onDefectsBack() {
        analyticsTracker.logFailedUploadDocumentsPopupShown(orderId, inspectionParams)
    }

    fun onDefectPhotosClosed() {
        analyticsTracker.logAgainDoorOpenCloseButton(orderId, inspectionParams)
    }

    fun onCameraClose() {
        analyticsTracker.logCarInspectionQuestionCloseButton(orderId, inspectionParams)
    }

    /**
     * Switches the status bar between its two display modes on each tap.
     */
    fun onStatusBarClick() {
        analyticsTracker.logStatusBarTapped(orderId, inspectionParams)
        _uiState.update {
            it.copy(statusBar = it.statusBar.copy(isTariffPackage = !it.statusBar.isTariffPackage))
        }
    }

    /**
     * Reads the stored preference once; until it arrives the state keeps its default of true.
     */
    private fun getSaveImageSetting() {
        viewModelScope.launch {
            val imageEnabled = saveImagePreferenceRepository.isEnabled()
            _uiState.update { state ->
                state.copy(
                    makePhoto = state.makePhoto.copy(
                        isSaveImageEnabled = imageEnabled,
                    )
                )
            }
        }
    }

    fun onPhotosOpen() {
        analyticsTracker.logOpenPhotoTapped(orderId, inspectionParams)
    }

    fun onPhotoAdd() {
        analyticsTracker.logAddPhotoTapped(orderId, inspectionParams)
    }

    /**
     * Inverts the current value, so two calls in a row restore the original flag.
     */
    fun toggleSendEnabled() {
        _uiState.update { state ->
            state.copy(
                makePhoto = state.makePhoto.copy(
                    isSendEnabled = !state.makePhoto.isSendEnabled,
                )
            )
        }
    }

    fun onBackPressed() {
        analyticsTracker.logCarInspectionInfoBackButton(orderId, inspectionParams)
    }

    fun onHeaderClose() {
        analyticsTracker.logCarInspectionQuestionOpenDoorsAgainTapped(orderId, inspectionParams)
    }

    /**
     * The page index is compared with the step numbers; an index that matches none of the four
     * steps logs nothing.
     */
    fun onPageSelected(pageIndex: Int) {
        when (pageIndex) {
            InspectionStep.OPEN_DOOR_SCREEN.number -> {
                analyticsTracker.logDoorsOpeningBackButton(orderId, inspectionParams)
            }

            InspectionStep.CAR_PHOTOS_SCREEN.number -> {
                analyticsTracker.logCarPhotosBackButton(orderId, inspectionParams)
            }

            InspectionStep.EQUIPMENT_SCREEN.number -> {
                analyticsTracker.logCompletenessCheckBackButton(orderId, inspectionParams)
            }

            InspectionStep.HEATING_SCREEN.number -> {
                analyticsTracker.logWarmUpBackButton(orderId, inspectionParams)
            }
        }
    }

    fun onPageShown(pageIndex: Int) {
        when (pageIndex) {
            InspectionStep.OPEN_DOOR_SCREEN.number -> {
                analyticsTracker.logDoorsOpeningScreenAppeared(orderId, inspectionParams)
            }

            InspectionStep.CAR_PHOTOS_SCREEN.number -> {
                analyticsTracker.logCarPhotosScreenAppeared(orderId, inspectionParams)
            }

            InspectionStep.EQUIPMENT_SCREEN.number -> {
                analyticsTracker.logCompletenessCheckScreenAppeared(orderId, inspectionParams)
            }

            InspectionStep.HEATING_SCREEN.number -> {
                analyticsTracker.logWarmUpScreenAppeared(orderId, inspectionParams)
            }
        }
    }

    fun onPhotoRemoveFinish() {
        analyticsTracker.logCameraBackButton(orderId, inspectionParams)
    }

    /**
     * Uploads the paths currently held in carPhotos, which onPhotoResult and the removal handlers
     * keep in sync with the camera list. Success moves bookingStep to EQUIPMENT; failure sets
     * isPhotoAddEnabled to true, which onPhotosErrorDismiss later clears, and isSending is reset
     * in finally.
     */
    fun onPhotosSend() {
        analyticsTracker.logSendPhotosButton(orderId, inspectionParams)
        viewModelScope.launch {
            _uiState.update { state ->
                state.copy(
                    carPhotos = state.carPhotos.copy(isSending = true)
                )
            }
            try {
                val photos = uiState.value.carPhotos.photos
                val currentTime = OffsetDateTime.now()
                photoUploadRepository.uploadPhotos(
                    selectedPhotos = photos,
                    orderId = orderId,
                    currentTime = currentTime
                ).getOrThrow()
                _uiState.update { state ->
                    state.copy(
                        bookingStep = BookingStep.EQUIPMENT,
                    )
                }
            } catch (ex: Exception) {
                _uiState.update { state ->
                    state.copy(
                        carPhotos = state.carPhotos.copy(isPhotoAddEnabled = true)
                    )
                }
            } finally {
                _uiState.update { state ->
                    state.copy(
                        carPhotos = state.carPhotos.copy(isSending = false)
                    )
                }
            }
        }
    }

    fun onPhotosErrorDismiss() {
        analyticsTracker.logFailedUploadPhotoPopupClosed(orderId, inspectionParams)
        // The carPhotos value is read before update, so the copy is built from this snapshot and
        // not from the state inside the lambda.
        val carPhotos = _uiState.value.carPhotos
        _uiState.update { state ->
            state.copy(
                carPhotos = carPhotos.copy(isPhotoAddEnabled = false)
            )
        }
    }

    /**
     * Public so the screen can reload it; the loading state is shown first.
     */
    fun getDefectPhotos() {
        _uiState.update { state ->
            state.copy(
                carPhotos = state.carPhotos.copy(
                    defectPhotos = InspectionUiState.CarPhotos.DefectPhotoState.DefectPhotoLoading
                )
            )
        }
        viewModelScope.launch {
            try {
                val response = inspectionRepository.getDefectPhotos(carId).getOrThrow()
                // The limit of ten applies to the returned entries and not to photos. For example,
                // 12 entries with 3 photos each keep the first 10 entries, which gives 30 photos
                // after flattening.
                val backendPhotos = response.take(10)
                val uiPhotos =
                    backendPhotos.flatMap { it.photos }
                _uiState.update { state ->
                    state.copy(
                        carPhotos = state.carPhotos.copy(
                            defectPhotos = InspectionUiState.CarPhotos.DefectPhotoState.DefectPhotoContent(
                                photos = uiPhotos
                            )
                        )
                    )
                }
            } catch (ex: Exception) {
                _uiState.update { state ->
                    state.copy(
                        carPhotos = state.carPhotos.copy(
                            defectPhotos = InspectionUiState.CarPhotos.DefectPhotoState.DefectPhotoError
                        )
                    )
                }
            }
        }
    }

    fun onCompleteClose() {
        analyticsTracker.logCarInspectionQuestionProblemWithCarTapped(orderId, inspectionParams)
    }

    fun onPhotosSaved() {
        analyticsTracker.logQuestionTapped(orderId, inspectionParams)
    }

    fun onPhotosLimitDismiss() {
        _uiState.update { state ->
            state.copy(
                makePhoto = state.makePhoto.copy(isPhotosLimitReached = false)
            )
        }
    }

    /**
     * The limit check runs before the event is inspected. With 10 photos already present, any
     * result only raises the limit flag and nothing is added; with 9 photos, a success is added
     * and the list reaches 10.
     */
    fun onPhotoResult(imageResult: ScreenEvent) {
        if (uiState.value.makePhoto.photos.size >= 10) {
            _uiState.update { state ->
                state.copy(
                    makePhoto = state.makePhoto.copy(
                        isPhotoRemoveEnabled = false,
                        isPhotosLimitReached = true,
                    )
                )
            }
        } else if (imageResult is ScreenEvent.Success) {
            // A success without a uri, or a uri that cannot be resolved to a file path, is dropped
            // without changing the state.
            val uri = imageResult.uri ?: return
            val path = getFileAbsolutePathUseCase.getAbsolutePath(uri) ?: return
            val updated = uiState.value.makePhoto.photos.toMutableList()
            // The new photo is put at index 0, so the newest photo comes first in both lists.
            updated.add(0, PhotoLoadState.Loaded(path))
            updatePhotosLimit(updated)
            updateSendEnabled(updated)
            _uiState.update { state ->
                state.copy(
                    carPhotos = state.carPhotos.copy(photos = updated.map { it.path }),
                    makePhoto = state.makePhoto.copy(photos = updated),
                )
            }
        }
    }

    /**
     * With at most 10 photos, removal stays enabled and the limit flag is off; an 11th photo would
     * reverse both flags.
     */
    private fun updatePhotosLimit(photos: List<PhotoLoadState>) {
        val canAdd = photos.size <= 10
        _uiState.update { state ->
            state.copy(
                makePhoto = state.makePhoto.copy(
                    isPhotoRemoveEnabled = canAdd,
                    isPhotosLimitReached = !canAdd,
                )
            )
        }
    }

    /**
     * Ready only when the list is not empty and every entry is Loaded; an empty list gives false
     * even though all() is true for it.
     */
    private fun updateSendEnabled(photos: List<PhotoLoadState>) {
        val isReady = photos.all { it is PhotoLoadState.Loaded } && photos.isNotEmpty()
        _uiState.update { state ->
            state.copy(
                makePhoto = state.makePhoto.copy(isPhotosReady = isReady)
            )
        }
    }

    /**
     * Removes every entry equal to the given one, then recalculates the limit and ready flags and
     * mirrors the remaining paths into carPhotos.
     */
    fun onPhotoRemove(itemToRemove: PhotoLoadState) {
        analyticsTracker.logDeletePhotoButton(orderId, inspectionParams)
        val updated = uiState.value.makePhoto.photos.toMutableList()
        updated.removeIf { it == itemToRemove }
        _uiState.update { state ->
            val makePhoto = state.makePhoto
            updatePhotosLimit(updated)
            updateSendEnabled(updated)
            state.copy(
                carPhotos = state.carPhotos.copy(photos = updated.map { it.path }),
                makePhoto = makePhoto.copy(photos = updated),
            )
        }
    }

    /**
     * Rebuilds the camera list from the remaining paths, each as Loaded. For example, removing b
     * from paths a, b, c leaves Loaded(a), Loaded(c) in both lists.
     */
    fun onCarPhotoRemove(photoPath: String) {
        val photos = uiState.value.carPhotos.photos.toMutableList()
        photos.removeIf { it == photoPath }
        _uiState.update { state ->
            val makePhoto = state.makePhoto
            val loadStates = photos.map { PhotoLoadState.Loaded(it) }
            updatePhotosLimit(loadStates)
            updateSendEnabled(loadStates)
            state.copy(
                carPhotos = state.carPhotos.copy(photos = photos),
                makePhoto = makePhoto.copy(photos = loadStates),
            )
        }
    }

    /**
     * Clearing bookingStep to null marks the step as handled, so the screen does not react to the
     * same step twice.
     */
    fun onRentStarted() {
        analyticsTracker.logRentStarted(orderId, inspectionParams)
        _uiState.update { it.copy(bookingStep = null) }
    }

    fun onBookingStepConsumed() {
        analyticsTracker.logBookingStepConsumed(orderId, inspectionParams)
        _uiState.update { it.copy(bookingStep = null) }
    }

    // On success the Bluetooth data reaches the caller through InspectionOpenDoorException.
    private suspend fun onPostCarCommand(command: CarCommand) {
        val postCommand = postCarCommand(command)
        val commandResponse = startChecking(postCommand)
        val result = commandResponse?.result ?: return
        if (!result.isSuccess) {
            throw IllegalStateException(result.error.toString())
        }
        val openResponse = carActionRepository.getBluetoothData(orderId).getOrThrow()
        throw InspectionOpenDoorException(openResponse.toDefectsModel())
    }

    /**
     * Polls the command status up to 10 times, 5000 ms apart, and returns the first status that is
     * REJECTION or SUCCESS. If the 10th attempt is still not final, TimeoutException is thrown
     * after nine waits, about 45 seconds in total. A failed status request ends polling at once
     * through getOrThrow.
     */
    private suspend fun startChecking(commandId: String): CommandStatus? {
        val maxAttempts = 10
        var commandResponse: CommandStatus? = null
        repeat(maxAttempts) { attempt ->
            commandResponse = carActionRepository.getCommandStatus(orderId, commandId).getOrThrow()
            commandResponse = when (commandResponse?.status) {
                CommandState.REJECTION, CommandState.SUCCESS -> commandResponse
                else -> null
            }
            commandResponse?.let { return it }
            if (attempt >= maxAttempts - 1) {
                throw TimeoutException()
            }
            delay(5000L)
        }
        return null
    }

    /**
     * Copies the ids and converts the nested action groups into the Bluetooth model that the door
     * error states carry.
     */
    private fun BluetoothResponse.toDefectsModel(): BluetoothData {
        val data = this
        return BluetoothData(
            orderId = data.orderId,
            carId = data.carId,
            bookingId = data.bookingId,
            groups = data.actions.toDefectCategories(),
        )
    }

    /**
     * Keeps the groups in server order, one group for each entry of the inner actions list.
     */
    private fun BluetoothActions.toDefectCategories(): BluetoothData.BluetoothGroups {
        val actions = this
        return BluetoothData.BluetoothGroups(
            items = actions.actions.map { it.toDefectCategory() },
        )
    }

    /**
     * Each group keeps its name, and each of its actions becomes an item.
     */
    private fun BluetoothCommands.toDefectCategory(): BluetoothData.BluetoothGroups.BluetoothGroupData {
        val command = this
        return BluetoothData.BluetoothGroups.BluetoothGroupData(
            name = command.name,
            items = command.actions.map { it.toEquipmentItem() },
        )
    }

    /**
     * Each item keeps the command's name and key.
     */
    private fun BluetoothCommand.toEquipmentItem(): BluetoothData.BluetoothGroups.BluetoothGroupData.BluetoothItemData {
        val command = this
        return BluetoothData.BluetoothGroups.BluetoothGroupData.BluetoothItemData(
            item = command.name,
            key = command.key
        )
    }

    @SuppressLint("MissingPermission")
    fun onOpenDoorBottomSheetOpen(tryAgain: Boolean) {
        if (tryAgain) {
            analyticsTracker.logAgainDoorOpenTryAgainButton(orderId, inspectionParams)
        } else {
            analyticsTracker.logOpenDoorsButton(orderId, inspectionParams)
        }
        _uiState.update {
            it.copy(openDoorBottomSheet = InspectionUiState.OpenDoorBottomSheet.BottomSheetLoading)
        }

        viewModelScope.launch {
            try {
                val status = getCarOrderStatus()
                val doorOpen = status.order?.isDoorOpen ?: false
                val location = fusedLocationClient.fetchLocation()
                if (!doorOpen) {
                    val latitude = location?.latitude ?: 0.0
                    val longitude = location?.longitude ?: 0.0
                    orderRepository.updateOrderLocation(orderId, latitude, longitude)
                }
                onPostCarCommand(CarCommand.OPEN)
                _uiState.update {
                    it.copy(openDoorBottomSheet = InspectionUiState.OpenDoorBottomSheet.BottomSheetContent(configValue))
                }
            } catch (error: InspectionOpenDoorException) {
                _uiState.update {
                    it.copy(
                        openDoorBottomSheet = InspectionUiState.OpenDoorBottomSheet.BottomSheetError(
                            bluetoothData = error.commands,
                            configValue = configValue,
                        )
                    )
                }

            } catch (_: Exception) {
                // Any failure other than the Bluetooth result shows the sheet error without
                // Bluetooth data.
                _uiState.update {
                    it.copy(
                        openDoorBottomSheet = InspectionUiState.OpenDoorBottomSheet.BottomSheetError(
                            configValue = configValue,
                        )
                    )
                }

            }
        }
    }

    fun clearDoorBottomSheet() {
        analyticsTracker.logDoorBottomSheetClosed(orderId, inspectionParams)
        _uiState.update {
            it.copy(
                openDoorBottomSheet = InspectionUiState.OpenDoorBottomSheet.BottomSheetInitial
            )
        }
    }

    fun onTimeoutClick() {
        analyticsTracker.logBluetoothTimeoutTapped(orderId, inspectionParams)
    }

    /**
     * Returns the Job so that the caller can wait for the step to be saved. bookingStep is cleared
     * before the request, and a failed request is ignored.
     */
    fun onEquipmentScreenOpen(): Job {
        return viewModelScope.launch {
            analyticsTracker.logEquipmentScreenOpened(orderId, inspectionParams)
            _uiState.update {
                it.copy(bookingStep = null)
            }
            try {
                inspectionRepository.updateBookingStep(orderId, BookingStep.EQUIPMENT).getOrThrow()
            } catch (_: Exception) {
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun fetchStatusBar() {
        viewModelScope.launch {
            try {
                val response = getCarOrderStatus()
                val order = response.order
                val isLoading = order?.isProcessing ?: false
                val bookingData = response.rentMode
                // Read before the update so it can be compared with the server's rent mode
                // afterwards.
                val uiRentMode = uiState.value.statusBar.rentMode
                val bookingTime = response.receipt?.bookingTime ?: 0
                val waitingTime = response.receipt?.waitingTime ?: 0
                val totalPrice = response.receipt?.totalPriceWithDiscount ?: 0
                val parkingPrice = order?.tariff?.parking?.price ?: 0
                val minutePrice = order?.tariff?.minute?.price ?: 0
                // Chooses the timer mode. A non-zero booking time wins over waiting time; either
                // one shows a countdown and stops cost ticking. With neither, the cost timer runs
                // instead. For example, bookingTime 90 with waitingTime 30 shows 90 s.
                _uiState.update { state ->
                    val time = if (bookingTime.seconds != Duration.ZERO) {
                        ensureCostTimerJob().cancel()
                        ensureTimeTimerJob().start()
                        bookingTime.seconds
                    } else if (waitingTime.seconds != Duration.ZERO) {
                        ensureCostTimerJob().cancel()
                        ensureTimeTimerJob().start()
                        waitingTime.seconds
                    } else {
                        ensureCostTimerJob().start()
                        ensureTimeTimerJob().cancel()
                        Duration.ZERO
                    }
                    // The parking price is stored in tariffCost and the minute price in discount;
                    // tickCost reads these two fields.
                    state.copy(
                        statusBar = state.statusBar.copy(
                            time = time,
                            totalCost = Money(totalPrice),
                            tariffCost = Money(parkingPrice),
                            discount = Money(minutePrice),
                            rentMode = bookingData,
                        ),
                        isLoading = isLoading,
                    )
                }
                // The billing rent mode is pushed only when it differs from the mode shown before
                // this refresh and there is no waiting time.
                if (uiRentMode != bookingData && waitingTime.seconds == Duration.ZERO) {
                    updateBookingStatus(bookingData)
                }

            } catch (_: Throwable) {
            }
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun getCarOrderStatus() = requireNotNull(fusedLocationClient.fetchLocation()).let { location ->
        orderRepository.fetchNearbyCars(location.latitude, location.longitude).getOrThrow()
    }

    /**
     * A lazy job reports isActive as false until it is started, so a job that was never started,
     * or one that was cancelled, is replaced by a new lazy job. An active one is returned as it
     * is.
     */
    private fun ensureCostTimerJob(): Job {
        if (costTimerJob.isActive) {
            return costTimerJob
        } else {
            costTimerJob = createTimerJobCost()
            return costTimerJob
        }
    }

    private fun ensureTimeTimerJob(): Job {
        if (timeTimerJob.isActive) {
            return timeTimerJob
        } else {
            timeTimerJob = createTimerJobTime()
            return timeTimerJob
        }
    }

    /**
     * Reads the status bar once and adds the parking price in PARKING mode or the minute price in
     * MINUTE_TARIFF mode; any other mode adds 0. For example, totalCost 1000 with a minute price
     * of 50 becomes 1050.
     */
    private fun tickCost() {
        val statusBar = _uiState.value.statusBar
        val tariffCost = when (statusBar.rentMode) {
            RentMode.PARKING -> statusBar.tariffCost.cents
            RentMode.MINUTE_TARIFF -> statusBar.discount.cents
            else -> 0
        }
        _uiState.update {
            it.copy(statusBar = statusBar.copy(totalCost = Money(statusBar.totalCost.cents + tariffCost)))
        }
    }

    /**
     * When the countdown reaches zero, the status is fetched again instead of counting down, which
     * lets the server choose the next mode. Otherwise one second is taken off.
     */
    private fun tickTime() {
        val statusBar = _uiState.value.statusBar
        if (statusBar.time == Duration.ZERO) {
            fetchStatusBar()
            return
        }
        _uiState.update {
            it.copy(statusBar = statusBar.copy(time = statusBar.time - 1.seconds))
        }
    }

    /**
     * Started by fetchStatusBar; it ticks every 1000 ms until it is cancelled.
     */
    private fun createTimerJobTime(): Job {
        return viewModelScope.launch(start = CoroutineStart.LAZY) {
            while (isActive) {
                delay(1000L)
                tickTime()
            }
        }
    }

    /**
     * Started by fetchStatusBar when there is no countdown; it ticks every 60000 ms, and the first
     * addition comes one minute after start.
     */
    private fun createTimerJobCost(): Job {
        return viewModelScope.launch(start = CoroutineStart.LAZY) {
            while (isActive) {
                delay(60000L)
                tickCost()
            }
        }
    }
}
