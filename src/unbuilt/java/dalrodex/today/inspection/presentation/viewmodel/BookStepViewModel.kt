/*
 * View model for a booking step. It sends a command for the current order over Rx and turns
 * loading, result and saved-image events into a ViewState through reduce. Damage inspection images
 * are saved, loaded and deleted in coroutines, and the outcomes are published as ImageUpdate
 * values on a separate StateFlow. The car and order ids are read lazily, once, and image
 * operations stop early when both are null.
 */
package dalrodex.today.inspection.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import entity.InspectedImage
import extensions.bindDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mvi.ViewAction as BaseViewAction
import mvi.ViewState as BaseViewState
import network.WebApi
import request.CommandBody
import storage.PreferencesStorage
import usecase.DeleteInspectionImageUseCase
import usecase.GetDamageInspectionImageUseCase
import usecase.GetInspectionDataUseCase
import usecase.SaveInspectionImageUseCase
import dalrodex.today.api.response.ApiResult

class BookStepViewModel(
    private val preferencesStorage: PreferencesStorage,
    private val getDataUseCase: GetInspectionDataUseCase,
    private val saveInspectionImageUseCase: SaveInspectionImageUseCase,
    private val getDamageInspectionImageUseCase: GetDamageInspectionImageUseCase,
    private val deleteInspectionImageUseCase: DeleteInspectionImageUseCase,
    private val webApi: WebApi
) : BaseViewModel<BookStepViewModel.ViewState, BookStepViewModel.ViewAction>(BookStepViewModel.ViewState()) {
    
    /**
     * Holds image outcomes apart from ViewState. It stays null until the first add, load or init
     * call finishes.
     */
    private val mutableState: MutableStateFlow<ImageUpdate?> = MutableStateFlow(null)
    val state: StateFlow<ImageUpdate?> = mutableState.asStateFlow()

    sealed class ViewAction : BaseViewAction {
        class LoadingChanged(val isLoading: Boolean) : ViewAction()
        class ResultReceived(val result: ApiResult) : ViewAction()
        class ImageSaved(val file: String, val saveInGallery: Boolean) : ViewAction()
    }

    data class ViewState(
        val isLoading: Boolean = true,
        val result: ApiResult? = null,
        val file: String? = null,
        val saveInGallery: Boolean? = null,
    ) : BaseViewState

    /**
     * Lazy, so the id is read on first use only and later changes to the car are not seen. By
     * contrast, sendCommand reads the order id afresh on every call.
     */
    private val carId by lazy { getDataUseCase.getCar()?.id }
        
    private val orderId by lazy { getDataUseCase.getOrder()?.id }

    private suspend fun loadDamageImages(carId: String?, orderId: String?): List<InspectedImage> = 
        getDamageInspectionImageUseCase.getDamageImages(carId, orderId)

    fun sendCommand(command: String) {
        // doOnSubscribe raises the loading flag and doFinally clears it after either success or
        // error. Errors go to BookStepOnErrorReference.
        val disposable = webApi.service.sendCommand(
            orderId = getDataUseCase.getOrder()?.id,
            commandBody = CommandBody(command)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { dispatch(ViewAction.LoadingChanged(isLoading = true)) }
            .doFinally { dispatch(ViewAction.LoadingChanged(isLoading = false)) }
            .subscribe(
                { dispatch(ViewAction.ResultReceived(it)) },
                BookStepOnErrorReference(this)
            )
        
        // Ties the subscription to compositeDisposable rather than leaving it unreferenced.
        compositeDisposable.bindDisposable(disposable)
    }

    /**
     * Each action builds a new ViewState instead of copying the old one, so fields the action does
     * not carry fall back to their defaults. For example, LoadingChanged keeps no earlier result
     * or file.
     */
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.LoadingChanged -> ViewState(isLoading = viewAction.isLoading)
        is ViewAction.ResultReceived -> ViewState(isLoading = false, result = viewAction.result)
        is ViewAction.ImageSaved -> ViewState(isLoading = false, file = viewAction.file, saveInGallery = viewAction.saveInGallery)
    }
    
    /**
     * A null file returns null and dispatches nothing. The gallery preference defaults to true
     * when it is unset.
     */
    fun onImageSaved(file: String?) = file?.run {
        val saveInGallery = preferencesStorage.getBoolean("SAVE_IMAGE_IN_GALLERY_V2", true)
        dispatch(ViewAction.ImageSaved(file, saveInGallery))
    }
    
    fun onAddDamage(imageVal: String, doSaveInGallery: Boolean) = viewModelScope.launch {
        // Skips only when both ids are null; one id is enough to continue.
        if (carId == null && orderId == null) return@launch
        
        // The save runs once, before the state is set, so the image is saved a single time.
        val image = saveInspectionImageUseCase.saveImage(carId, orderId, imageVal, false)
        // Set only after the save returns, pairing the stored image with a File built from the
        // same path.
        mutableState.value = ImageUpdate.DamageAdded(image, File(imageVal), doSaveInGallery)
    }
    
    fun onAddMoreTap() = viewModelScope.launch {
        if (carId == null && orderId == null) return@launch
        
        // update is inline, so the suspending load can run inside it. The previous value is
        // ignored, and the block may run again if another update races it.
        mutableState.update { 
            val images = loadDamageImages(carId, orderId)
            ImageUpdate.MoreLoaded(images)
        }
    }
    
    /**
     * Deletes by id with no car or order check.
     */
    fun onDeleteItem(id: Long) = viewModelScope.launch {
        deleteInspectionImageUseCase.deleteImage(id)
    }
    
    fun onDeleteItems() = viewModelScope.launch {
        if (carId == null && orderId == null) return@launch
        
        // Each onDeleteItem starts its own coroutine, so the deletes run concurrently and are not
        // awaited. The list of Jobs is discarded.
        loadDamageImages(carId, orderId).map { onDeleteItem(it.id) }
    }
    
    /**
     * Same load as onAddMoreTap, but it publishes ImagesLoaded for the first display.
     */
    fun onInitView() = viewModelScope.launch {
        if (carId == null && orderId == null) return@launch
        
        mutableState.update { 
            val images = loadDamageImages(carId, orderId)
            ImageUpdate.ImagesLoaded(images)
        }
    }
}
