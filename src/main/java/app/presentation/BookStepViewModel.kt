/*
 * Drives a booking-step screen that uploads, lists and deletes damage photos for the current car
 * and order, and submits the booking step. Upload and list results are published as DamageEffect
 * values through state2. Photo creation and loading changes instead go through the MVI reduce path
 * as ViewAction values. Submitting a step toggles loading around the repository call and signals
 * success on events. Car and order ids are read once, lazily, from the status accessor.
 */
package app.presentation

import androidx.lifecycle.viewModelScope
import inspection.InspectionImage
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.settings.SaveImagePreferenceRepository
import inspection.repository.InspectionRepository
import inspection.usecase.DeleteInspectionUseCase
import inspection.usecase.GetOrderInspectionItemsUseCase
import inspection.usecase.InspectionStatusAccessor
import inspection.usecase.UploadInspectionPhotoUseCase
import dalrodex.today.data.inspection.model.BookingStep

internal class BookStepViewModel(
    private val getDataUseCase: InspectionStatusAccessor,
    private val saveInspectionImageUseCase: UploadInspectionPhotoUseCase,
    private val getDamageInspectionImageUseCase: GetOrderInspectionItemsUseCase,
    private val deleteInspectionImageUseCase: DeleteInspectionUseCase,
    private val inspectionRepository: InspectionRepository,
    private val saveImagePreferenceRepository: SaveImagePreferenceRepository,
) : BaseViewModel<BookStepViewModel.ViewState, BookStepViewModel.ViewAction>(ViewState()) {

    /**
     * Holds only the latest damage effect; it starts as null and each successful upload or fetch
     * replaces the previous value.
     */
    private val mutableState = MutableStateFlow<DamageEffect?>(null)
    val state2 = mutableState.asStateFlow()

    /**
     * Lazy caches the first result, null included, for the view model's lifetime.
     */
    private val carId by lazy {
        getDataUseCase.getCar()?.info?.carId
    }

    private val orderId by lazy {
        getDataUseCase.getOrder()?.orderId
    }

    /**
     * Has no replay, so an emission made while nothing collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<Unit>()
    val events = mutableEvents.asSharedFlow()

    fun onAddDamage(file: String, saveInGallery: Boolean, ) = viewModelScope.launch {
        // Nothing to do when neither id is known
        if (carId == null && orderId == null) return@launch

        // Only one of the two ids needs to be known; a missing one is passed as an empty string
        // through orEmpty.
        val resultImage = saveInspectionImageUseCase.uploadPhoto(carId.orEmpty(), orderId.orEmpty(), file, false)
        mutableState.value = DamageEffect.AddDamageSuccess(resultImage, File(file), saveInGallery)
    }

    fun onAddMoreTap() = viewModelScope.launch {
        if (carId == null && orderId == null) return@launch

        // The previous effect is ignored; the new value depends only on the fetched images.
        mutableState.update { currentState ->
            val images = fetchDamages(carId, orderId)
            DamageEffect.ShowDamageImages(images)
        }
    }

    fun onDeleteItem(imageId: Long) = viewModelScope.launch {
        deleteInspectionImageUseCase.delete(imageId)
    }

    fun onDeleteItems() = viewModelScope.launch {
        if (carId == null && orderId == null) return@launch

        val images = fetchDamages(carId, orderId)
        // Each id is deleted in its own launched coroutine, so deletions run concurrently and this
        // coroutine does not wait for them.
        images.map {
            onDeleteItem(it.id)
        }
    }

    private suspend fun fetchDamages(carId: String?, orderId: String?): List<InspectionImage> {
        return getDamageInspectionImageUseCase.invoke(carId.orEmpty(), orderId.orEmpty())
    }

    fun onInitView() = viewModelScope.launch {
        if (carId == null && orderId == null) return@launch

        mutableState.update { currentState ->
            val images = fetchDamages(carId, orderId)
            DamageEffect.InitDamageImages(images)
        }
    }

    /**
     * Loading is turned on before launching and turned off after both success and failure, because
     * the catch handles the exception.
     */
    fun onActionButtonClick(bookingStep: BookingStep) {
        sendAction(ViewAction.SetLoading(true))

        viewModelScope.launch {
            try {
                // getOrThrow turns a failed Result into an exception so it reaches onError; the
                // order id is read afresh here rather than from the cached orderId.
                inspectionRepository.sendBookingStep(getDataUseCase.getOrder()?.orderId, bookingStep).getOrThrow()
                mutableEvents.emit(Unit)
            } catch (e: Exception) {
                onError(e)
            }

            sendAction(ViewAction.SetLoading(false))
        }
    }

    sealed class ViewAction : mvi.ViewAction {
        class SetLoading(val isLoading: Boolean) : ViewAction()
        class PhotoCreated(val file: String, val saveInGallery: Boolean) : ViewAction()
    }

    data class ViewState(
        val isLoading: Boolean = true,
        val file: String? = null,
        val saveInGallery: Boolean? = null,
    ) : mvi.ViewState

    /**
     * A null file returns null without launching anything.
     */
    fun onSuccessPhotoCreate(file: String?) = file?.let {
        viewModelScope.launch {
            val saveInGallery = saveImagePreferenceRepository.isSaveImageEnabled()
            sendAction(ViewAction.PhotoCreated(it, saveInGallery))
        }
    }

    /**
     * Every SetLoading clears file and saveInGallery, so after PhotoCreated("a.jpg", true), a
     * SetLoading(true) yields isLoading true with file and saveInGallery null.
     */
    override fun reduce(action: ViewAction): ViewState  = when (action) {
        is ViewAction.SetLoading -> currentState.copy(
            isLoading = action.isLoading,
            file = null,
            saveInGallery = null
        )
        is ViewAction.PhotoCreated -> currentState.copy(
            isLoading = false,
            file = action.file,
            saveInGallery = action.saveInGallery
        )
    }
}
