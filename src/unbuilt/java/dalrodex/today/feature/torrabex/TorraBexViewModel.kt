/*
 * Runs the photo-collection screen that ends a rental: picked images are resolved to file paths,
 * added to the photo list as Loading items, and uploaded in coroutines started in viewModelScope.
 * All screen state lives in one MutableStateFlow of TorraBexUiState, which every handler rewrites
 * with update/copy. The list's size and load states decide whether more photos may be added and
 * whether Done is enabled. Done or Skip sends the collected links as feedback for the last order,
 * and analytics events are logged along the way.
 */
package dalrodex.today.feature.torrabex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inspection.camera.analytics.CameraEventLogger
import app.camera.PhotoLoadState
import feedback.FeedbackRepository
import feedbackdata.FeedbackRequest
import feedbackdata.OrderState
import feedbackdata.PostInspectionStatus
import imagesettings.SaveImagePreferenceRepository
import app.inspection.ui.TorraBexUiState
import app.lastorder.GetLastOrderUseCase
import app.media.UriPathResolver
import picker.ScreenEvent
import upload.UploadPhotoUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TorraBexViewModel(
    internal val saveImagePreferenceRepository: SaveImagePreferenceRepository,
    private val feedbackRepository: FeedbackRepository,
    private val lastOrderUseCase: GetLastOrderUseCase,
    internal val analyticsTracker: CameraEventLogger,
    private val getFileAbsolutePathUseCase: UriPathResolver,
    internal val uploadPhotoUseCase: UploadPhotoUseCase
) : ViewModel() {

    // region - state management
    internal val mutableUiState = MutableStateFlow(TorraBexUiState())
    /**
     * Read-only view for the UI; every change goes through mutableUiState.
     */
    val uiState: StateFlow<TorraBexUiState> = mutableUiState.asStateFlow()
    // endregion

    companion object {}

    /**
     * Runs once per instance. The save-image flag keeps the TorraBexUiState default until the
     * launched read completes.
     */
    init {
        loadSaveImageSetting()
        analyticsTracker.logCameraScreenAppeared()
    }

    private fun loadSaveImageSetting() {
        viewModelScope.launch {
            val shouldSaveImage = saveImagePreferenceRepository.getSaveImageSetting()
            mutableUiState.update { currentState ->
                currentState.copy(shouldSaveImage = shouldSaveImage)
            }
        }
    }

    /**
     * The coroutine is tied to viewModelScope, so an upload still running is cancelled when the
     * ViewModel is cleared.
     */
    private fun uploadPhoto(path: String) =
        viewModelScope.launch(block = LoadPhotoByPathContinuation(path, this))

    /**
     * Recomputes both flags from the given list, so callers must pass the list that was just
     * stored.
     */
    internal fun updateItemState(list: List<PhotoLoadState>) {
        updateAddPhotoEnabled(list)
        updateReadyFlag(list)
    }

    private fun updateReadyFlag(list: List<PhotoLoadState>) {
        // An empty list passes all(), but the size check below still keeps Done off.
        val isLoadedItems = list.all { it is PhotoLoadState.Loaded }

        // Done needs at least 4 items and every one Loaded. Four Loaded gives true; five with one
        // Loading gives false.
        mutableUiState.update { currentState ->
            currentState.copy(doneEnabled = isLoadedItems && list.size >= 4)
        }
    }

    private fun updateAddPhotoEnabled(list: List<PhotoLoadState>) {
        // Up to 10 items inclusive leaves adding enabled. At 11, adding is disabled and the
        // overflow warning is raised.
        val isEnabled = list.size <= 10
        mutableUiState.update { currentState ->
            currentState.copy(takingPhotosEnabled = isEnabled, checkOverflowing = isEnabled.not())
        }
    }

    /**
     * getOrThrow rethrows a failed send to the caller, so analytics are logged only after a
     * successful send.
     */
    internal suspend fun sendPhotoLinks(
        links: List<String>,
        analyticsTorraBexStatus: PostInspectionStatus
    ) {
        val lastOrder = lastOrderUseCase()

        val feedbackResponse = feedbackRepository.sendFeedback(
            orderId = lastOrder.orderId,
            orderState = OrderState.FINISH_RENT,
            feedback = FeedbackRequest(
                carId = lastOrder.carId,
                text = null,
                photos = links,
                photoCategory = analyticsTorraBexStatus
            )
        ).getOrThrow()

        if(analyticsTorraBexStatus == PostInspectionStatus.DONE){
            // A null feedbackId is logged as an empty string.
            analyticsTracker.logSendPhotosFeedbackSuccess(feedbackResponse.feedbackId?:"")
        }else if(analyticsTorraBexStatus == PostInspectionStatus.SKIP){
            analyticsTracker.logSkipTakingPhotoButton()
        }
    }

    /**
     * Scans backwards for the last Reload. For [Loaded, Reload, Loaded], previous() reaches the
     * Reload at index 1, nextIndex() is then 1, and 2 is returned. Without a Reload, new items go
     * to the front.
     */
    internal fun findInsertIndex(list: List<PhotoLoadState>): Int {
        val iterator = list.listIterator(list.size)
        while (iterator.hasPrevious()) {
            if (iterator.previous() is PhotoLoadState.Reload) {
                return iterator.nextIndex() + 1 // after last Reload
            }
        }
        return 0 // not found
    }

    // region - event handlers
    fun onCloseClick() {
        analyticsTracker.logCameraPermissionPopupShown()
    }

    fun onDoneClick() {
        analyticsTracker.logSendPhotosFeedbackButton()

        // Snapshot restored if sending fails.
        val stateBeforeSending = uiState.value

        viewModelScope.launch {
            try {
                // Locks the controls and shows every photo as Loading while the links are sent.
                mutableUiState.update { currentState ->
                    currentState.copy(
                        torchButtonEnabled = false,
                        takingPhotosEnabled = false,
                        previousPhotoList = mutableUiState.value.previousPhotoList.map {
                            PhotoLoadState.Loading(it.path)
                        },
                        doneEnabled = false
                    )
                }

                // Links come from the map of loaded photos, not from the displayed list.
                val links = uiState.value.previousPhotoLoadedMap.values.toList()
                sendPhotoLinks(links, PostInspectionStatus.DONE)
                // Success sets popBackStack so the screen can close.
                setActionEnabled(true)
            } catch (ex: Exception) {
                // Failure rolls back to the pre-send snapshot, which undoes the Loading display,
                // and sets the error flag.
                mutableUiState.update { currentState ->
                    stateBeforeSending.copy(sendPhotosError = true)
                }

                analyticsTracker.logUploadingPhotosError(ex.toString())
            }
        }
    }

    fun onImageResult(imageResult: ScreenEvent) {
        // At 10 or more items, any event only blocks further photos. Below that, only an
        // ImageResult with a non-null uri whose path resolves is added; anything else is ignored.
        if (uiState.value.previousPhotoList.size >= 10) {
            mutableUiState.update { currentState ->
                currentState.copy(takingPhotosEnabled = false, checkOverflowing = true)
            }
        } else if (imageResult is ScreenEvent.ImageResult) {
            imageResult.uri?.let { uri ->
                getFileAbsolutePathUseCase.resolvePath(uri)?.let { path ->
                    val list = uiState.value.previousPhotoList.toMutableList()
                    list.add(findInsertIndex(list), PhotoLoadState.Loading(path))

                    mutableUiState.update { currentState ->
                        currentState.copy(previousPhotoList = list)
                    }

                    uploadPhoto(path)
                }
            }
        }
    }

    /**
     * Clears the overflow warning before the user adds more.
     */
    fun onAddPhotoClick() {
        mutableUiState.update {
            it.copy(checkOverflowing = false)
        }

        analyticsTracker.logReadyPhotosScreenAppeared()
    }

    fun onGalleryClick(){
        analyticsTracker.logCameraPermissionScreenAppeared()
    }

    fun dismissError() {
        mutableUiState.update {
            it.copy(checkOverflowing = false)
        }
    }

    /**
     * A Reload without a path is ignored. Every equal entry is removed before the insert index is
     * computed, so the new Loading item goes after the last remaining Reload.
     */
    fun reloadItem(itemToReload: PhotoLoadState.Reload) {
        val path = itemToReload.path ?: return

        val list = uiState.value.previousPhotoList.toMutableList()
        val item = PhotoLoadState.Loading(path)
        list.removeIf { it == itemToReload }
        list.add(findInsertIndex(list), item)

        mutableUiState.update { currentState ->
            currentState.copy(previousPhotoList = list)
        }

        uploadPhoto(path)
    }

    /**
     * Drops the item from the list and its path from the loaded map. An item with a null path
     * leaves only the list. The flags are then recomputed.
     */
    fun removeItem(itemToRemove: PhotoLoadState) {
        val list = uiState.value.previousPhotoList.toMutableList()
        val mutableMap = uiState.value.previousPhotoLoadedMap.toMutableMap()

        list.removeIf { it == itemToRemove }
        itemToRemove.path?.let {
            mutableMap.remove(it)
        }

        mutableUiState.update { currentState ->
            currentState.copy(previousPhotoList = list, previousPhotoLoadedMap = mutableMap)
        }

        updateItemState(list)
    }

    /**
     * Resets sendPhotoError, a separate field from the sendPhotosError flag cleared below.
     */
    fun clearLoading() {
        mutableUiState.update { currentState ->
            currentState.copy(sendPhotoError = false)
        }
    }

    fun clearErrorFlag() {
        mutableUiState.update { currentState ->
            currentState.copy(sendPhotosError = false)
        }
    }

    /**
     * Sends an empty link list with SKIP status. Errors are swallowed and the UI state is left
     * unchanged.
     */
    fun onSkipClick() {

        viewModelScope.launch {
            try {
                sendPhotoLinks(emptyList(), PostInspectionStatus.SKIP)

            } catch (ex: Exception) {
                // failures on skip are ignored
            }
        }
    }

    fun toggleFlag() {
        mutableUiState.update { currentState ->
            currentState.copy(torchSelected = !currentState.torchSelected)
        }
        // Reads the value after the update, so the new torch state is logged.
        analyticsTracker.logFlashButton(mutableUiState.value.torchSelected)
    }

    /**
     * Only sets popBackStack; the UI decides what to do with it.
     */
    fun setActionEnabled(enabled: Boolean) {
        mutableUiState.update { currentState ->
            currentState.copy(popBackStack = enabled)
        }
    }
    // endregion - event handlers
}
