/*
 * Drives a feedback screen shown either during a rental or when an order is finished: it loads the
 * feedback config, works out the order state, loads any earlier feedback for the order, tracks
 * defect photo uploads, and submits the result. Every UI change is sent as an Event through
 * sendEvent to the private Reducer, which builds a new PostFeedbackScreenState that the screen
 * reads from state. Loading runs in a fixed order: ids, then config and order state, then previous
 * feedback, and only then the main content. The orderId, carId, orderState, orderDetalization,
 * garmeTor and reactionInfo fields are shared across these steps, and restoreState can fill some
 * of them before onViewCreated runs.
 */
package app.feedback.state

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import app.benefits.BenefitsApi
import app.config2.AppConfig2
import app.config2.FeatureFlag
import app.errormapping.ErrorMapper
import app.feedback.GetFeedbackConfigUseCase
import app.feedback.FeedbackDataUseCase
import app.feedback.mapper.OrderFeedbackMapper
import app.fileupload.ClearBucketUseCase
import app.fileupload.DeleteFileUseCase
import app.fileupload.GetBucketStateUseCase
import app.orders.domain.GetLastOrderCarUseCase
import app.mvi.BaseViewModel
import app.mvi.MviStore
import app.mvi.UiEvent
import upload.model.UploadFileState as DefectPhotoUpdate
import upload.model.UploadState
import inspection.usecase.DeleteOrderDetalizationUseCase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import supportphone.GetSupportPhoneUseCase
import garmetor.GarmeTorUiModel
import repository.ConfigRepository
import app.feedback.domain.FeedbackRequest
import app.feedback.domain.FeedbackResult
import app.feedback.domain.OrderState
import app.feedback.domain.FeedbackRepository
import app.driving.DrivingDetails.GarmeTor
import app.feedback.PostFeedbackAnalytics
import app.fileupload2.model.FeatureKey
import app.feedback.model.DefectPhoto
import app.feedback.model.DefectPhotoSource
import app.feedback.model.FeedbackDto
import app.feedback.model.FeedbackTag
import app.feedback.model.OrderDetalization
import obmelio.AnalyticTracker
import dalrodex.today.api.response.ErrorResponse

@Suppress("LongParameterList")
class PostFeedbackViewModel(
    private val feedbackRepository: FeedbackRepository,
    private val feedbackConfigUseCase: GetFeedbackConfigUseCase,
    private val deleteOrderDetalizationUseCase: DeleteOrderDetalizationUseCase,
    private val getLastOrderUseCase: GetLastOrderCarUseCase,
    private val getOrderDetalizationUseCase: FeedbackDataUseCase,
    private val getSupportPhone: GetSupportPhoneUseCase,
    private val mapper: OrderFeedbackMapper,
    private val errorHandler: ErrorMapper,
    private val getUploadStateFlowUseCase: GetBucketStateUseCase,
    internal val analyticTracker: AnalyticTracker,
    private val removeUploadFileStateUseCase: ClearBucketUseCase,
    private val removeUploadFileStateByPathUseCase: DeleteFileUseCase,
    private val postFeedbackAnalytics: PostFeedbackAnalytics,
    private val syrovelRepository: BenefitsApi,
    private val configRepository: ConfigRepository,
) : BaseViewModel<PostFeedbackScreenState, PostFeedbackViewModel.Event>() {
    
    /**
     * Each subclass is handled by exactly one branch of Reducer.reduce, and that branch is the
     * only place the event changes screen state.
     */
    sealed class Event : UiEvent {
        object ClearError : Event()

        object ResetState : Event()

        object MarkSubmitted : Event()

        class TagToggled(
            val tag: FeedbackTag
        ) : Event()

        object Noop : Event()

        object ShowLoading : Event()

        object ShowCompleted : Event()

        object ToggleGarmeTorCheck : Event()

        class RestoreState(
            val allTags: List<FeedbackTag>,
            val comment: String,
            val uploadedPhotos: List<DefectPhoto>,
            val orderDetalizationDto: OrderDetalization?
        ) : Event()

        class PrevFeedbackLoaded(
            val tags: List<FeedbackTag>,
            val prevFeedbackTags: List<FeedbackTag>,
            val prevFeedbackComment: String?,
            val prevFeedbackPhotosUrl: List<DefectPhoto>
        ) : Event()

        class ShowError(
            val error: ErrorResponse,
            val isNeedToFinish: Boolean
        ) : Event()

        class ShowActiveRent(
            val photosCount: Int,
            val supportPhoneNumber: String,
            val orderState: OrderState
        ) : Event()

        class ShowFinishedOrder(
            val photosCount: Int,
            val orderDetalizationDto: OrderDetalization?,
            val garmeTor: GarmeTorUiModel?,
            val orderState: OrderState,
            val supportPhoneNumber: String
        ) : Event()

        class ShowReaction(
            val reactionTitle: String?,
            val reactionDescription: String?
        ) : Event()

        class AddPhoto(
            val photo: DefectPhoto
        ) : Event()

        class AddPhotos(
            val newPhotos: List<DefectPhoto>
        ) : Event()

        class RemovePhoto(
            val photo: DefectPhoto
        ) : Event()

        class ReplacePhoto(
            val oldDefectPhoto: DefectPhoto,
            val newDefectPhoto: DefectPhoto
        ) : Event()

        class PhotoUploadStateChanged(
            val uploadState: UploadState,
            val defectPhoto: DefectPhoto
        ) : Event()

        class CommentDialogChanged(
            val commentDialogVisibilityState: Boolean
        ) : Event()

        class CommentChanged(
            val commentState: String
        ) : Event()
    }
    
    /**
     * This is a getter rather than an initializer, so it reads store at access time. An
     * initializer here would run before store, which is declared below it, is assigned.
     */
    override val state: StateFlow<PostFeedbackScreenState> get() = store.state
    
    private val store = Reducer(PostFeedbackScreenState())

    /**
     * Stays ACTIVE_RENT until initOrderState runs. deleteSavedCheckAndClose and applyFeedbackDto
     * branch on this value.
     */
    private var orderState = OrderState.ACTIVE_RENT

    private var carId: String? = null
    private var orderId: String? = null
    private var orderDetalization: OrderDetalization? = null
    internal var garmeTor: GarmeTorUiModel? = null
    private var reactionInfo: AppConfig2.Feedback.CommonReaction? = null
    /**
     * Set only after ShowActiveRent or ShowFinishedOrder has been dispatched.
     * deleteSavedCheckIfContentShown checks it.
     */
    private var mainContentShown = false

    /**
     * Both collectors start when the view model is built, in viewModelScope, so upload-bucket
     * updates can reach the photo list while the config is still loading.
     */
    init {
        initUpdatePhotosStateFlow()
        observeSyrovelLoyaltyAccept()
    }

    /**
     * Analytics is recorded on every click. The flag then decides between a real submit and only
     * closing, which still dispatches MarkSubmitted.
     */
    fun onSendFeedbackClick() {
        val selectedTags = state.value.allTags.filter { it.selected }

        trackSubmitAnalytics(selectedTags, carId)

        if (state.value.isAvailableToSaveFeedback) {
            sendFeedback(state.value.commentState, selectedTags)
        } else {
            deleteSavedCheckAndClose()
        }
    }

    /**
     * The keys must match the ones read in restoreState. The lists are wrapped in ArrayList
     * because the Bundle API takes ArrayList for parcelable lists.
     */
    fun saveState(bundle: Bundle) {
        bundle.putString("ORDER", orderId)
        bundle.putString("CAR_ID", carId)
        bundle.putParcelable("ORDER_DETALIZATION", orderDetalization)
        bundle.putParcelableArrayList(
            "PREVIOUSLY_SELECTED_PHOTOS",
            ArrayList(state.value.photos)
        )
        bundle.putParcelableArrayList(
            "PREVIOUSLY_SELECTED_TAGS",
            ArrayList(state.value.allTags)
        )
        bundle.putString("PREVIOUSLY_WRITTEN_COMMENT", state.value.commentState)
    }

    fun onScreenClosed() {
        postFeedbackAnalytics.trackScreenClosed()
    }

    fun onTagSelected(tag: FeedbackTag) = sendEvent(Event.TagToggled(tag))

    /**
     * If either id is missing, both are taken from the last order, and any value passed for the
     * other one is ignored. Otherwise the given ids are stored and only the config is loaded.
     */
    fun onViewCreated(
        isFinishOrderClick: Boolean,
        orderId: String?,
        carId: String?
    ) {
        if (isFinishOrderClick) analyticTracker.trackOrderFinished()

        if (orderId == null || carId == null) {
            onResume(isFinishOrderClick)
        } else {
            this.carId = carId
            this.orderId = orderId

            viewModelScope.launch { loadFeedbackConfig(isFinishOrderClick) }
        }
    }

    /**
     * From API 33 (TIRAMISU) the typed getters are used; older versions use the deprecated untyped
     * getter with a safe cast. Missing lists become empty and a missing comment becomes "". A
     * restored orderDetalization also makes getCheckAndInitOrderState skip reloading it.
     */
    fun restoreState(bundle: Bundle?) {
        if (bundle == null) return

        orderId = bundle.getString("ORDER")
        carId = bundle.getString("CAR_ID")
        orderDetalization = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(
                "ORDER_DETALIZATION",
                OrderDetalization::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("ORDER_DETALIZATION") as? OrderDetalization
        }
        val photos: List<DefectPhoto> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelableArrayList(
                "PREVIOUSLY_SELECTED_PHOTOS",
                DefectPhoto::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelableArrayList(
                "PREVIOUSLY_SELECTED_PHOTOS"
            )
        } ?: emptyList()
        val tags: List<FeedbackTag> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelableArrayList(
                "PREVIOUSLY_SELECTED_TAGS",
                FeedbackTag::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelableArrayList(
                "PREVIOUSLY_SELECTED_TAGS"
            )
        } ?: emptyList()
        val comment = bundle.getString("PREVIOUSLY_WRITTEN_COMMENT") ?: ""

        sendEvent(Event.RestoreState(tags, comment, photos, orderDetalization))
    }
    
    /**
     * ShowCompleted sets garmeTorDetailsBottomSheetVisible to true;
     * closeGarmeTorDetailsBottomSheet clears it again through ResetState.
     */
    fun openGarmeTorDetailsBottomSheet() {
        sendEvent(Event.ShowCompleted)
    }

    /**
     * A null result dispatches nothing. Otherwise each picked string is wrapped in a DefectPhoto
     * and all of them are added in one AddPhotos event.
     */
    fun onPhotosPicked(result: ArrayList<String>?) =
        result?.toList()?.let { galleryPhotos ->
            sendEvent(Event.AddPhotos(galleryPhotos.map { newPhoto -> DefectPhoto(newPhoto) }))
        }

    fun onCommentChanged(comment: String) = sendEvent(Event.CommentChanged(comment))

    fun onCommentDialogVisibilityChanged(commentVisibilityState: Boolean) =
        sendEvent(Event.CommentDialogChanged(commentVisibilityState))

    /**
     * The analytics call fires only when garmeTor exists and is collapsed, because a null garmeTor
     * makes the comparison null, not false. The toggle is still dispatched, and with a null
     * garmeTor it leaves the value null.
     */
    fun onCloseClick() {
        if (state.value.garmeTor?.isExpanded == false) {
            analyticTracker.logLostProfitsShow()
        }
        sendEvent(Event.ToggleGarmeTorCheck)
    }

    fun onCancelClick() = sendEvent(Event.ClearError)

    fun closeGarmeTorDetailsBottomSheet() = sendEvent(Event.ResetState)

    /**
     * Passes false, so no MarkSubmitted is dispatched. Only the saved detalization is deleted, and
     * only for non-active orders.
     */
    fun deleteSavedCheckIfContentShown() {
        if (mainContentShown) {
            deleteSavedCheckAndClose(false)
        }
    }

    fun deletePhotosBucket() = viewModelScope.launch {
        removeUploadFileStateUseCase.clearBucket(FeatureKey.FEEDBACK)
    }

    fun trackCommentInput(text: String) = analyticTracker.logLostProfitsEnter(text)

    private fun replacePhoto(oldDefectPhoto: DefectPhoto, newDefectPhoto: DefectPhoto) {
        sendEvent(Event.ReplacePhoto(oldDefectPhoto, newDefectPhoto))
    }

    /**
     * Missing ids produce an error event and no request. Otherwise ShowLoading is followed by the
     * request, then a reaction chosen like this: the single selected tag's text if exactly one tag
     * is selected, else the config's common reaction. With two tags selected, singleOrNull gives
     * null, so reactionInfo is used. On success the upload bucket is cleared and the screen is
     * marked to finish. Any failure, including one thrown by getOrThrow, shows an error without
     * finishing and is tracked.
     */
    private fun sendFeedback(comment: String, selectedTags: List<FeedbackTag>) =
        viewModelScope.launch {
            if (orderId == null || carId == null) {
                val exception =
                    Exception("PostFeedbackViewModel sendFeedback error. orderId = $orderId,carId = $carId")
                handleThrowable(exception)
                return@launch
            }

            runCatching {
                sendEvent(Event.ShowLoading)
                postFeedbackNewInspection(comment, selectedTags)
            }.mapCatching {
                sendEvent(
                    Event.ShowReaction(
                        selectedTags.singleOrNull()?.reactionTitle ?: reactionInfo?.reactionTitle,
                        selectedTags.singleOrNull()?.reactionText ?: reactionInfo?.reactionText
                    )
                )
            }.onSuccess {
                deletePhotosBucket()
                deleteSavedCheckAndClose()
            }.onFailure { err ->
                handleThrowable(err)
                postFeedbackAnalytics.trackError(err.toString())
            }
        }

    /**
     * Only photos that have a remoteId are sent, so local photos that never got an upload path are
     * left out. A failed result is rethrown by getOrThrow into the runCatching in sendFeedback. A
     * null feedbackId is tracked as an empty string.
     */
    private suspend fun postFeedbackNewInspection(
        comment: String,
        selectedTags: List<FeedbackTag>
    ) {
        val currentOrderId = requireNotNull(orderId)
        val currentOrderState = orderState
        val currentCarId = requireNotNull(carId)
        val tags = mapper.toTagModels(selectedTags)
        val photos = state.value.photos.mapNotNull { it.remoteId }

        val request = FeedbackRequest(
            carId = currentCarId,
            comment = comment,
            tags = tags,
            photos = photos
        )

        postFeedbackAnalytics.trackCommentChanged(
            feedbackRepository.postFeedback(
                currentOrderId,
                currentOrderState,
                request
            ).getOrThrow().feedbackId.orEmpty()
        )
    }

    internal fun markFailedPhotos() = state.value.photos.forEach {
        // Every photo that has not finished uploading is turned into an error entry. Its path
        // is kept so it can still be matched later.
        if (it.uploadState != UploadState.COMPLETE) {
            // ReplacePhoto re-sorts the list, so the error entry may move to a different position.
            replacePhoto(it, DefectPhoto(
                path = it.path,
                uploadState = UploadState.ERROR,
                source = DefectPhotoSource.LOCAL_PHOTO_UPLOAD
            ))
        }
    }

    /**
     * Defaults to not finishing, unlike showErrorResponse, which finishes by default. Thrown
     * errors therefore keep the screen open, while a missing config in loadFeedbackConfig closes
     * it.
     */
    internal fun handleThrowable(throwable: Throwable, isNeedToFinish: Boolean = false) =
        showErrorResponse(errorHandler.toErrorResponse(throwable), isNeedToFinish)

    private fun showErrorResponse(error: ErrorResponse, isNeedToFinish: Boolean = true) =
        sendEvent(Event.ShowError(error, isNeedToFinish = isNeedToFinish))

    /**
     * The reducer matches the photo by path or by remoteId and sets its state to COMPLETE.
     */
    fun onPhotoUploaded(defectPhoto: DefectPhoto) =
        sendEvent(Event.PhotoUploadStateChanged(UploadState.COMPLETE, defectPhoto))

    /**
     * The photo leaves the screen state first. A bucket file is deleted only when the photo has a
     * non-blank path, so photos from earlier feedback that have only a remoteId are just dropped
     * from the list.
     */
    fun removePhoto(photo: DefectPhoto) = viewModelScope.launch {
        sendEvent(Event.RemovePhoto(photo))
        if (!photo.path.isNullOrBlank()) {
            removeUploadFileStateByPathUseCase.deleteFile(
                DeleteFileUseCase.Params(photo.path)
            )
        }
    }

    private fun addPhoto(photo: DefectPhoto) {
        sendEvent(Event.AddPhoto(photo))
    }

    /**
     * Uses an upload-state update to add or change a photo. An unknown photo is added with the
     * update's paths and state. A known photo whose state changed is replaced, keeping its old
     * path and taking the new uploadPath. An update with the same state changes nothing. For
     * example, a photo in START that receives IN_PROGRESS is replaced; a second IN_PROGRESS update
     * for it is ignored.
     */
    internal fun updateDefectPhoto(newDefectPhoto: DefectPhotoUpdate) {
        val oldRecord = state.value.photos.find { isSamePhoto(it, newDefectPhoto) }

        if (oldRecord == null) {
            addPhoto(
                DefectPhoto(
                    remoteId = newDefectPhoto.uploadPath,
                    path = newDefectPhoto.filePath,
                    uploadState = newDefectPhoto.state
                )
            )
        } else if (oldRecord.uploadState != newDefectPhoto.state) {
            replacePhoto(
                oldRecord,
                DefectPhoto(
                    remoteId = newDefectPhoto.uploadPath,
                    path = oldRecord.path,
                    uploadState = newDefectPhoto.state
                )
            )
        }
    }

    /**
     * Kotlin == treats two nulls as equal, so a record with a null remoteId matches any update
     * with a null uploadPath.
     */
    private fun isSamePhoto(oldDefectPhoto: DefectPhoto, newDefectPhoto: DefectPhotoUpdate) =
        oldDefectPhoto.path == newDefectPhoto.filePath || oldDefectPhoto.remoteId == newDefectPhoto.uploadPath

    /**
     * collectLatest cancels the handling of an earlier bucket emission when a newer one arrives.
     * Each emission is passed to UpdatePhotosStateFlowCollector together with this view model.
     */
    private fun initUpdatePhotosStateFlow() = viewModelScope.launch {
        getUploadStateFlowUseCase.getBucketState(FeatureKey.FEEDBACK)
            .collectLatest(UpdatePhotosStateFlowCollector(this@PostFeedbackViewModel))
    }

    /**
     * A null dto gives a photosCount of 0. orderState must already be set by initOrderState,
     * because it picks which content event is sent.
     */
    private fun applyFeedbackDto(feedbackDto: FeedbackDto?) {
        val photosCount = feedbackDto?.photosCount ?: 0
        if (orderState == OrderState.ACTIVE_RENT) {
            showActiveRentContent(photosCount)
        } else {
            showMainContentForFinishedOrder(photosCount)
        }
    }

    /**
     * True only for IN_PROGRESS and START; every other upload state returns false.
     */
    internal fun isDefectPhotoActiveOrNone(defectPhotoUpdate: DefectPhotoUpdate) =
        defectPhotoUpdate.state == UploadState.IN_PROGRESS ||
                defectPhotoUpdate.state == UploadState.START

    /**
     * The two calls run one after the other in one coroutine, so the last order's ids are in place
     * before loadCurrentFeedback reads orderId.
     */
    private fun onResume(isFinishOrderClick: Boolean) = viewModelScope.launch {
        loadLastOrder()
        loadFeedbackConfig(isFinishOrderClick)
    }

    /**
     * A null last order leaves carId and orderId unchanged, which may leave them null.
     */
    private suspend fun loadLastOrder() = getLastOrderUseCase.load()?.let { lastOrder ->
        carId = lastOrder.carId
        orderId = lastOrder.orderId
    }

    /**
     * A null config shows an error that finishes the screen and stops here. reactionInfo and
     * orderState are set before mapFeedback, because mapFeedback takes orderState.
     * loadCurrentFeedback starts its own coroutine, so its failures are handled inside it and not
     * by this catch.
     */
    private suspend fun loadFeedbackConfig(isFinishOrderClick: Boolean) {
        try {
            val feedbackConfig =
                feedbackConfigUseCase() ?: return showErrorResponse(ErrorResponse(false))
            
            reactionInfo = feedbackConfig.commonReaction
            initOrderState(isFinishOrderClick)
            
            val feedbackDto = mapper.mapFeedback(feedbackConfig, orderState)
            loadCurrentFeedback(feedbackDto)
        } catch (error: Throwable) {
            handleThrowable(error)
        }
    }

    /**
     * Only a finish-order click looks up the detalization to decide the state; any other entry is
     * treated as an active rent. The two branches also log different screen analytics.
     */
    private suspend fun initOrderState(isFinishOrderClick: Boolean) {
        if (isFinishOrderClick) getCheckAndInitOrderState()
        else orderState = OrderState.ACTIVE_RENT

        if (!isFinishOrderClick) {
            analyticTracker.logProblemWithCarScreen(carId, orderId)
        } else {
            analyticTracker.logInvoiceScreenAppeared(
                carId,
                orderId,
                orderState == OrderState.FINISH_RENT
            )
        }
    }

    /**
     * The state is FINISH_RENT only when ridingTimeEnded is true. False, null or a missing
     * detalization all give CANCEL_RENT.
     */
    private suspend fun getCheckAndInitOrderState() {
        // A detalization restored from the bundle skips the reload.
        if (orderDetalization == null) {
            orderDetalization = getOrderDetalizationUseCase.getOrderDetalization()?.let {
                mapper.mapOrder(it)
            }
        }

        orderState = when (orderDetalization?.ridingTimeEnded) {
            true -> OrderState.FINISH_RENT
            else -> OrderState.CANCEL_RENT
        }

        // GarmeTor data is fetched only when the feature flag is on and none is loaded yet, so a
        // repeated call does not fetch it again. A null response leaves garmeTor null.
        val isGarmeTorEnabled = configRepository.isFeatureEnabled(FeatureFlag.IS_LOST_BENEFIT_ENABLED)
        if (garmeTor == null && isGarmeTorEnabled) {
            garmeTor = syrovelRepository.getGarmeTor()
                ?.let { mapSyrovelBenefit(it) }
        }
    }

    /**
     * With no orderId nothing is dispatched, so neither previous feedback nor main content is
     * shown. If the fetch fails, the config tags are shown unselected with no previous comment or
     * photos. applyFeedbackDto runs after either branch.
     */
    private fun loadCurrentFeedback(feedbackDto: FeedbackDto?) {
        val id = orderId ?: return

        viewModelScope.launch {
            try {
                val feedbackResult = feedbackRepository.getFeedback(id, orderState).getOrThrow()

                val mergedTags = mergeSavedTags(
                    feedbackConfigTags = feedbackDto?.tags,
                    previouslySavedTags = feedbackResult.prevFeedback?.tags
                )

                sendEvent(
                    Event.PrevFeedbackLoaded(
                        tags = mergedTags,
                        prevFeedbackTags = mergedTags.filter { it.selected },
                        prevFeedbackComment = feedbackResult.comment,
                        prevFeedbackPhotosUrl = feedbackResult.prevFeedback?.photoUrls?.map {
                            DefectPhoto(
                                remoteId = it,
                                uploadState = UploadState.COMPLETE
                            )
                        } ?: emptyList()
                    )
                )
            } catch (err: Throwable) {
                sendEvent(
                    Event.PrevFeedbackLoaded(
                        tags = feedbackDto?.tags ?: emptyList(),
                        prevFeedbackTags = emptyList(),
                        prevFeedbackComment = null,
                        prevFeedbackPhotosUrl = emptyList()
                    )
                )
            }

            applyFeedbackDto(feedbackDto)
        }
    }

    /**
     * Sent straight away, unlike the finished-order content, which is sent from a coroutine.
     * mainContentShown is set after the event.
     */
    private fun showActiveRentContent(photosCount: Int) {
        sendEvent(Event.ShowActiveRent(photosCount, getSupportPhone().orEmpty(), orderState))
        mainContentShown = true
    }

    private fun showMainContentForFinishedOrder(photosCount: Int) {
        viewModelScope.launch {
            sendEvent(
                Event.ShowFinishedOrder(
                    photosCount = photosCount,
                    orderDetalizationDto = orderDetalization,
                    garmeTor = garmeTor,
                    orderState = orderState,
                    supportPhoneNumber = getSupportPhone().orEmpty()
                )
            )
            mainContentShown = true
        }
    }

    /**
     * For non-active orders the saved detalization is deleted in GlobalScope, so the deletion is
     * not cancelled when viewModelScope ends as the screen closes. MarkSubmitted, when requested,
     * is sent only after the deletion. For an active rent nothing is deleted.
     */
    private fun deleteSavedCheckAndClose(shouldMarkSubmitted: Boolean = true) {
        if (orderState != OrderState.ACTIVE_RENT) {
            GlobalScope.launch {
                deleteOrderDetalizationUseCase()
                if (shouldMarkSubmitted) {
                    sendEvent(Event.MarkSubmitted)
                }
            }
        } else {
            if (shouldMarkSubmitted) {
                sendEvent(Event.MarkSubmitted)
            }
        }
    }

    /**
     * Marks as selected each config tag whose id appears in the previous feedback. Previous tags
     * that are not in the config are dropped. For example, config [A, B, C] with previous [B]
     * gives [A, B selected, C]. A null config list gives an empty list.
     */
    private fun mergeSavedTags(
        feedbackConfigTags: List<FeedbackTag>?,
        previouslySavedTags: List<FeedbackResult.PrevFeedback.Tag>?,
    ): List<FeedbackTag> {
        if (feedbackConfigTags == null) return emptyList()

        return feedbackConfigTags.map { localTag ->
            val isAlreadySaved = previouslySavedTags?.any { it.id == localTag.id } == true
            if (isAlreadySaved) localTag.copy(selected = true) else localTag
        }
    }

    /**
     * Every screen state change passes through here to the store's reduce.
     */
    internal fun sendEvent(event: Event) {
        store.dispatch(event)
    }

    /**
     * The carId argument is passed in, while orderId is read from the field.
     */
    private fun trackSubmitAnalytics(selectedTags: List<FeedbackTag>, carId: String?) {
        if (selectedTags.isNotEmpty()) {
            postFeedbackAnalytics.trackSubmitWithTags()
        } else {
            postFeedbackAnalytics.trackSubmitWithoutTags(orderId, carId)
        }
    }

    /**
     * Each emission from observeErrors is passed to SyrovelLoyaltyAcceptCollector with this view
     * model. collectLatest drops the handling of an older emission when a newer one arrives.
     */
    private fun observeSyrovelLoyaltyAccept() = viewModelScope.launch {
        syrovelRepository.observeErrors()
            .collectLatest(SyrovelLoyaltyAcceptCollector(this@PostFeedbackViewModel))
    }

    /**
     * Copies the domain model into the UI model field by field. Nullable parts such as badge,
     * actionButton and details stay null. benefitBlocks is a list of rows, and each row is mapped
     * item by item.
     */
    private fun mapSyrovelBenefit(garmeTorItem: GarmeTor) =
        GarmeTorUiModel(
            title = garmeTorItem.title,
            isExpanded = garmeTorItem.expanded,
            badge = garmeTorItem.badge?.let(::mapDetailsItem),
            infoIcon = garmeTorItem.infoIcon,
            benefitBlocks = garmeTorItem.benefitBlocks?.map { row -> row.map(::mapTagItem) },
            actionButton = garmeTorItem.actionButton?.let(::mapBenefitItem),
            details = garmeTorItem.details?.let(::mapDescription),
        )

    private fun mapDetailsItem(badge: GarmeTor.Badge) =
        GarmeTorUiModel.Badge(
            text = badge.text,
            icon = badge.icon
        )

    private fun mapTagItem(tag: GarmeTor.Benefit) =
        GarmeTorUiModel.Benefit(
            description = tag.description,
            value = tag.value,
            icon = tag.icon
        )

    private fun mapBenefitItem(it: GarmeTor.ActionButton) =
        GarmeTorUiModel.ActionButton(title = it.title, link = it.link)

    private fun mapDescription(description: GarmeTor.Details) =
        GarmeTorUiModel.Details(
            title = description.title,
            description = description.description?.map { mapTextItem(it) },
            detailsButton = description.detailsButton?.let { mapHeaderItem(it) },
            actionButtonTitle = description.actionButtonTitle
        )

    private fun mapHeaderItem(
        it: GarmeTor.Details.DetailsButton
    ) = GarmeTorUiModel.Details.DetailsButton(title = it.title, link = it.link)

    private fun mapTextItem(it: GarmeTor.Details.TextPart) =
        GarmeTorUiModel.Details.TextPart(
            style = mapTextStyle(it.style),
            text = it.text,
            spanLink = it.link
        )

    /**
     * Because the when is used as a value over an enum, it must be exhaustive, so adding a
     * TextStyle value stops compilation until it is mapped here.
     */
    private fun mapTextStyle(style: GarmeTor.Details.TextPart.TextStyle) = when (style) {
        GarmeTor.Details.TextPart.TextStyle.REGULAR -> GarmeTorUiModel.Details.TextPart.TextStyle.REGULAR
        GarmeTor.Details.TextPart.TextStyle.BOLD -> GarmeTorUiModel.Details.TextPart.TextStyle.BOLD
        GarmeTor.Details.TextPart.TextStyle.LINK -> GarmeTorUiModel.Details.TextPart.TextStyle.LINK
    }

    /**
     * Holds every screen state transition. Each branch copies the old state, changes only the
     * fields for its event, and passes the result to setState.
     */
    private class Reducer(
        initialUiState: PostFeedbackScreenState
    ) : MviStore<PostFeedbackScreenState, Event>(initialUiState) {

        override fun reduce(oldState: PostFeedbackScreenState, event: Event) {
            when (event) {
                is Event.ClearError -> {
                    setState(oldState.copy(error = null))
                }

                is Event.ResetState -> {
                    setState(oldState.copy(garmeTorDetailsBottomSheetVisible = false))
                }
                
                is Event.ShowError -> {
                    // Both loading flags are cleared, so no spinner stays visible behind the
                    // error.
                    setState(
                        oldState.copy(
                            isLoading = false,
                            isLoadingFeedback = false,
                            error = event.error,
                            isNeedToFinish = event.isNeedToFinish
                        )
                    )
                }

                is Event.MarkSubmitted -> {
                    setState(oldState.copy(isNeedToFinish = true))
                }

                is Event.PrevFeedbackLoaded -> {
                    // The current photos and comment are replaced by the previous feedback, with a
                    // null comment becoming "". The edit then starts equal to the saved feedback.
                    // isAvailableToSaveFeedback is not recalculated here.
                    setState(
                        oldState.copy(
                            isLoading = false,
                            allTags = event.tags,
                            prevFeedbackPhotosUrl = event.prevFeedbackPhotosUrl,
                            prevFeedbackTags = event.prevFeedbackTags,
                            prevFeedbackComment = event.prevFeedbackComment,
                            photos = event.prevFeedbackPhotosUrl,
                            commentState = event.prevFeedbackComment ?: ""
                        )
                    )
                }

                is Event.RestoreState -> {
                    // Restores only what saveState wrote. The prevFeedback fields are left as they
                    // are until PrevFeedbackLoaded arrives.
                    setState(
                        oldState.copy(
                            allTags = event.allTags,
                            orderDetalizationDto = event.orderDetalizationDto,
                            photos = event.uploadedPhotos,
                            commentState = event.comment
                        )
                    )
                }

                is Event.TagToggled -> {
                    val tag = event.tag
                    val oldList = oldState.allTags
                    // indexOf relies on equals, so the event's tag must equal the list element,
                    // including its current selected value. For example, toggling B in [A, B, C]
                    // gives take(1) = [A], then B with selected flipped, then subList(2, 3) = [C].
                    val itemIndex = oldList.indexOf(tag)
                    val newList = oldList.take(itemIndex) + tag.copy(selected = !tag.selected) +
                        oldList.subList(itemIndex + 1, oldList.size)
                    // The comparison with the previous tags depends on order, because
                    // contentEquals compares element by element. The other isFeedbackUnchanged
                    // arguments default to values read from state before this setState.
                    val selectedTags = newList.filter { it.selected }
                    setState(oldState.copy(
                        allTags = newList,
                        isAvailableToSaveFeedback = isFeedbackUnchanged(selectedTags = selectedTags)
                    ))
                }

                is Event.Noop -> {
                    // Despite the event's name, this branch clears garmeTor from the screen state.
                    setState(oldState.copy(garmeTor = null))
                }

                is Event.ShowCompleted -> {
                    setState(oldState.copy(garmeTorDetailsBottomSheetVisible = true))
                }

                is Event.ToggleGarmeTorCheck -> {
                    val benefit = oldState.garmeTor
                    setState(oldState.copy(garmeTor = benefit?.copy(isExpanded = !benefit.isExpanded)))
                }
                
                is Event.AddPhoto -> {
                    // The new list is sorted with ItemComparatorFirst before it is stored.
                    val list = oldState.photos + event.photo
                    setState(oldState.copy(
                        photos = list.sortedWith(ItemComparatorFirst()),
                        isAvailableToSaveFeedback = list.isNotEmpty() || isFeedbackUnchanged(photos = list)
                    ))
                }

                is Event.AddPhotos -> {
                    // Same as AddPhoto, but several photos are added at once and the list is
                    // sorted with ItemComparatorSecond.
                    val list = oldState.photos + event.newPhotos
                    setState(oldState.copy(
                        photos = list.sortedWith(ItemComparatorSecond()),
                        isAvailableToSaveFeedback = list.isNotEmpty() || isFeedbackUnchanged(photos = list)
                    ))
                }

                is Event.ReplacePhoto -> {
                    // The minus operator removes the first element equal to the old photo. The new
                    // photo is appended and the list is re-sorted. The save flag is not
                    // recalculated here.
                    val newList =
                        (oldState.photos - event.oldDefectPhoto) + event.newDefectPhoto

                    setState(oldState.copy(photos = newList.sortedWith(ItemComparatorThird())))
                }

                is Event.RemovePhoto -> {
                    // Unlike the add branches, this recalculates the save flag only against the
                    // previous feedback, so removing the last new photo can make the feedback
                    // unchanged again.
                    val newList = oldState.photos - event.photo
                    setState(oldState.copy(
                        photos = newList,
                        isAvailableToSaveFeedback = isFeedbackUnchanged(photos = newList)
                    ))
                }

                is Event.PhotoUploadStateChanged -> {
                    // Matching uses the same path-or-remoteId rule as isSamePhoto, so several
                    // entries can be updated at once. A rebuilt entry keeps only its path,
                    // remoteId and the new state; no other DefectPhoto property is copied over.
                    val updatedList =
                        oldState.photos.map { photo ->
                            if (photo.path == event.defectPhoto.path || photo.remoteId == event.defectPhoto.remoteId) {
                                DefectPhoto(
                                    path = photo.path,
                                    remoteId = photo.remoteId,
                                    uploadState = event.uploadState
                                )
                            } else {
                                photo
                            }
                        }
                    setState(oldState.copy(photos = updatedList))
                }

                is Event.CommentDialogChanged -> {
                    setState(oldState.copy(commentDialogVisibilityState = event.commentDialogVisibilityState))
                }

                is Event.CommentChanged -> {
                    // A blank comment and a null or blank previous comment count as equal. For
                    // example, "  " against a null previous comment does not by itself make the
                    // feedback count as changed.
                    setState(oldState.copy(
                        commentState = event.commentState,
                        isAvailableToSaveFeedback = isFeedbackUnchanged(commentState = event.commentState)
                    ))
                }

                is Event.ShowLoading -> {
                    // Cleared again by ShowReaction or ShowError.
                    setState(oldState.copy(isLoadingFeedback = true))
                }

                is Event.ShowActiveRent -> {
                    setState(oldState.copy(
                        isLoading = false,
                        photosCount = event.photosCount,
                        orderState = event.orderState,
                        supportPhoneNumber = event.supportPhoneNumber
                    ))
                }

                is Event.ShowFinishedOrder -> {
                    // Values already in state win over the event's, so a detalization restored
                    // from the bundle or a garmeTor already on screen is kept.
                    val orderDetalizationDto = oldState.orderDetalizationDto ?: event.orderDetalizationDto
                    val garmeTor = oldState.garmeTor ?: event.garmeTor

                    setState(
                        oldState.copy(
                            isLoading = false,
                            photosCount = event.photosCount,
                            orderDetalizationDto = orderDetalizationDto,
                            garmeTor = garmeTor,
                            orderState = event.orderState,
                            supportPhoneNumber = event.supportPhoneNumber,
                            photos = oldState.photos
                        ))
                }

                is Event.ShowReaction -> {
                    // Ends the submit spinner that ShowLoading started.
                    setState(
                        oldState.copy(
                            isLoadingFeedback = false,
                            reactionTitle = event.reactionTitle,
                            reactionDescription = event.reactionDescription
                        ))
                }
            }
        }

        // True when the comment, the selected tags or the photos differ from the previously saved feedback.
        private fun isFeedbackUnchanged(
            commentState: String = state.value.commentState,
            photos: List<DefectPhoto> = state.value.photos,
            selectedTags: List<FeedbackTag> = state.value.allTags.filter { it.selected },
            prevFeedbackComment: String? = state.value.prevFeedbackComment,
            prevFeedbackTags: List<FeedbackTag> = state.value.prevFeedbackTags,
            prevFeedbackPhotosUrl: List<DefectPhoto>? = state.value.prevFeedbackPhotosUrl
        ): Boolean =
            !((commentState.ifBlank { null } == prevFeedbackComment?.ifBlank { null }) &&
            ((selectedTags.size == prevFeedbackTags.size && selectedTags.toTypedArray().contentEquals(prevFeedbackTags.toTypedArray())) ||
                (selectedTags.isEmpty() && prevFeedbackTags.isEmpty())) &&
            (prevFeedbackPhotosUrl.orEmpty().size == photos.size && prevFeedbackPhotosUrl.orEmpty().toTypedArray().contentEquals(photos.toTypedArray())))
    }
}
