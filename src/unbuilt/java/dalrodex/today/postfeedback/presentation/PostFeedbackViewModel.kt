/*
 * Drives a feedback screen for a car rental order: it loads the order and feedback config, merges
 * any feedback already sent for that order, tracks photo uploads and posts the selected tags,
 * comment and photo ids. Public methods turn UI actions into FeedbackEvent values passed to send,
 * and PostFeedbackStore's reduce turns each event into a new PostFeedbackState, which is exposed
 * through state. Loading runs onViewCreated (or the last-order fallback), then getFeedbackConfig,
 * initOrderState and getCurrentFeedback, which ends with a PreviousFeedback event followed by
 * MainContent or FinishedOrderContent chosen by orderState. The fields orderId, carId, orderState,
 * orderDetalization, reactionInfo and wasSaved are shared by these coroutines, and some of them
 * round-trip through a Bundle. A restored detalization is only reused if restoreState runs before
 * onViewCreated.
 */
package dalrodex.today.postfeedback.presentation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import appreview.AppReviewRepository
import base.BaseViewModel
import base.StateStore
import base.ViewEvent
import crashlytics.Crashlytics
import detalizationusecase.DeleteOrderDetalizationUseCase
import errorhandling.ErrorHandler
import feedbackanalytics.AnalyticTracker
import feedbackconfig.OrderResponse
import feedbackdata.FeedbackDataDto
import feedbackdata.FeedbackSendBody
import feedbackmapper.FeedbackMapper
import feedbackmodel.CurrentFeedbackDto
import feedbackmodel.DefectPhoto
import feedbackmodel.FeedbackTag
import feedbackmodel.OrderDetalizationDto
import feedbackmodel.OrderState
import feedbackmodel.PhotoSource
import feedbackstate.PostFeedbackState
import feedbackusecase.FeedbackConfigUseCase
import feedbackusecase.GetCurrentFeedbackDataUseCase
import feedbackusecase.GetLastOrderUseCase
import feedbackusecase.GetOrderDetalizationUseCase
import feedbackusecase.PostFeedbackUseCase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import support.GetSupportPhoneUseCase
import uploadmodel.PhotoUpload
import uploadmodel.UploadStatus
import uploadusecase.GetUploadStateFlowUseCase
import uploadusecase.RemoveUploadFileStateByPathUseCase
import uploadusecase.RemoveUploadFileStateUseCase
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.fileservice.FileType
import dalrodex.today.models.map.Car
import java.util.ArrayList

class PostFeedbackViewModel(
  private val postFeedbackUseCase: PostFeedbackUseCase,
  private val feedbackConfigUseCase: FeedbackConfigUseCase,
  private val getCurrentFeedbackDataUseCase: GetCurrentFeedbackDataUseCase,
  private val deleteOrderDetalizationUseCase: DeleteOrderDetalizationUseCase,
  private val getLastOrderUseCase: GetLastOrderUseCase,
  private val getOrderDetalizationUseCase: GetOrderDetalizationUseCase,
  private val getSupportPhone: GetSupportPhoneUseCase,
  private val mapper: FeedbackMapper,
  private val errorHandler: ErrorHandler,
  private val getUploadStateFlowUseCase: GetUploadStateFlowUseCase,
  private val analyticTracker: AnalyticTracker,
  private val removeUploadFileStateUseCase: RemoveUploadFileStateUseCase,
  private val removeUploadFileStateByPathUseCase: RemoveUploadFileStateByPathUseCase,
  private val appReviewRepository: AppReviewRepository,
  private val crashlytics: Crashlytics
) : BaseViewModel<PostFeedbackState, PostFeedbackViewModel.FeedbackEvent>() {

  /**
   * Set from onViewCreated arguments, from getLastOrder or from restoreState; sendFeedback refuses
   * to post while this or carId is null.
   */
  private var orderId: String? = null
  private var carId: String? = null
  /**
   * Taken from the config response and used after a successful post when the single selected tag
   * has no reaction text of its own.
   */
  private var reactionInfo: OrderResponse.ReactionInfo? = null
  /**
   * Becomes true once main or finished content has been sent; closeIfSaved does nothing before
   * that.
   */
  private var wasSaved: Boolean = false
  /**
   * Either restored from the Bundle or fetched in getCheckAndInitOrderState; whether it reports a
   * finished order decides FINISH_RENT versus CANCEL_RENT.
   */
  private var orderDetalization: OrderDetalizationDto? = null
  /**
   * Stays ACTIVE_RENT until initOrderState runs; it then chooses the content event, the analytics
   * flag, whether a saved detalization is deleted, and the request's order state.
   */
  private var orderState: OrderState = OrderState.ACTIVE_RENT
  /**
   * Emitted only from init when an app review is required; a MutableSharedFlow created with
   * defaults has no replay, so a collector subscribing after the emission never sees it.
   */
  private val photoUpdateEvents = MutableSharedFlow<Unit>()
  val photoUpdates: SharedFlow<Unit> = photoUpdateEvents.asSharedFlow()
  private val store = PostFeedbackStore(PostFeedbackState())

  override val state: StateFlow<PostFeedbackState>
    get() = store.state

  /**
   * The upload flow collection starts first so photo progress is followed for the whole life of
   * the view model; a failing review check is only recorded, not shown.
   */
  init {
    initUpdatePhotosStateFlow()
    viewModelScope.launch {
      try {
        if (appReviewRepository.isAppReviewRequired()) {
          photoUpdateEvents.emit(Unit)
        }
      } catch (e: Exception) {
        reportError(e)
      }
    }
  }

  /**
   * Returns null and sends nothing for a null list; otherwise each URL becomes one DefectPhoto
   * passed in a single AddPhotos event.
   */
  fun addPhotoUrls(photoList: ArrayList<String>?): Unit? {
    return photoList?.let {
      send(FeedbackEvent.AddPhotos(it.map { url -> DefectPhoto(url) }))
    }
  }

  /**
   * hasAddedPhoto is computed by the store's hasChanges, so it is true when comment, selected tags
   * or photos differ from the previous feedback; when nothing changed no request is made and the
   * view just closes.
   */
  fun onSendClick(car: Car?) {
    if (state.value.hasAddedPhoto) {
      sendFeedback(
        comment = state.value.commentState,
        tags = state.value.tagList.filter { it.isSelected },
        car = car
      )
    } else {
      deleteSavedCheckFromDbAndCloseView()
    }
  }

  /**
   * For finished or cancelled orders the stored detalization is deleted in GlobalScope, so
   * clearing the view model does not cancel it, and Finish is sent only after the deletion
   * returns; active rents have nothing to delete.
   */
  private fun deleteSavedCheckFromDbAndCloseView(isNeedToCloseView: Boolean = true) {
    if (orderState != OrderState.ACTIVE_RENT) {
      GlobalScope.launch {
        deleteOrderDetalizationUseCase()
        if (isNeedToCloseView) {
          send(FeedbackEvent.Finish)
        }
      }
    } else if (isNeedToCloseView) {
      send(FeedbackEvent.Finish)
    }
  }

  fun onCommentVisibilityChanged(commentVisibilityState: Boolean) {
    send(FeedbackEvent.CommentDialogVisibility(commentVisibilityState))
  }

  fun onCommentChanged(comment: String) {
    send(FeedbackEvent.CommentChanged(comment))
  }

  /**
   * Keys must match those read in restoreState; lists are copied into ArrayList because
   * putParcelableArrayList takes only that type. orderState, reactionInfo and the
   * previous-feedback fields are not saved.
   */
  fun saveState(outState: Bundle) {
    with(outState) {
      putString("ORDER", orderId)
      putString("CAR_ID", carId)
      putParcelable("ORDER_DETALIZATION", orderDetalization)
      putParcelableArrayList(
        "PREVIOUSLY_SELECTED_PHOTOS",
        ArrayList(state.value.photos)
      )
      putParcelableArrayList(
        "PREVIOUSLY_SELECTED_TAGS",
        ArrayList(state.value.tagList)
      )
      putString(
        "PREVIOUSLY_WRITTEN_COMMENT",
        state.value.commentState
      )
    }
  }

  /**
   * A null Bundle means nothing to restore. From API 33 the typed getters are used and older
   * versions use the untyped ones; missing lists become empty and a missing comment becomes "".
   */
  fun restoreState(savedState: Bundle?) {
    savedState ?: return
    orderId = savedState.getString("ORDER")
    carId = savedState.getString("CAR_ID")
    // With as?, a stored value of another type yields null rather than an exception.
    orderDetalization = if (Build.VERSION.SDK_INT >= 33) {
      savedState.getParcelable(
        "ORDER_DETALIZATION",
        OrderDetalizationDto::class.java
      )
    } else {
      savedState.getParcelable<Parcelable>("ORDER_DETALIZATION") as? OrderDetalizationDto
    }
    val photos = (if (Build.VERSION.SDK_INT >= 33) {
      savedState.getParcelableArrayList(
        "PREVIOUSLY_SELECTED_PHOTOS",
        DefectPhoto::class.java
      )
    } else {
      savedState.getParcelableArrayList<DefectPhoto>("PREVIOUSLY_SELECTED_PHOTOS")
    }).orEmpty()
    val tags = (if (Build.VERSION.SDK_INT >= 33) {
      savedState.getParcelableArrayList(
        "PREVIOUSLY_SELECTED_TAGS",
        FeedbackTag::class.java
      )
    } else {
      savedState.getParcelableArrayList<FeedbackTag>("PREVIOUSLY_SELECTED_TAGS")
    }).orEmpty()
    val comment = savedState.getString(
      "PREVIOUSLY_WRITTEN_COMMENT"
    ).orEmpty()
    // The Init event replaces tags, comment, photos and detalization in state wholesale with the
    // restored values.
    send(
      FeedbackEvent.Init(tags, comment, photos, orderDetalization)
    )
  }

  /**
   * Uses the given ids only when both orderId and car are present; otherwise the last order is
   * fetched first. The car is still forwarded for analytics in that case.
   */
  fun onViewCreated(
    isFinishOrderClick: Boolean,
    orderId: String?,
    car: Car?
  ) {
    if (isFinishOrderClick) {
      analyticTracker.trackFinishOrderClicked()
    }
    if (orderId != null && car != null) {
      carId = car.id
      this.orderId = orderId
      viewModelScope.launch {
        getFeedbackConfig(isFinishOrderClick, car)
      }
    } else {
      onResume(isFinishOrderClick, car)
    }
  }

  /**
   * The store matches the photo by local path or uuid and sets only its status to COMPLETE.
   */
  fun onPhotoUploaded(defectPhoto: DefectPhoto) {
    send(
      FeedbackEvent.PhotoUploadStateChanged(
        UploadStatus.COMPLETE,
        defectPhoto
      )
    )
  }

  fun onCloseView() {
    send(FeedbackEvent.CloseView)
  }

  /**
   * Passes false so no Finish event is sent; for non-active orders only the saved detalization is
   * deleted.
   */
  fun closeIfSaved() {
    if (wasSaved) {
      deleteSavedCheckFromDbAndCloseView(false)
    }
  }

  fun resetFeedback() {
    send(FeedbackEvent.Reset)
  }

  /**
   * The calls run one after another so that orderId is set before the config step uses it. If no
   * last order is found and orderId was null, getCurrentFeedback returns early and no content
   * event is sent.
   */
  private fun onResume(isFinishOrderClick: Boolean, car: Car?) = viewModelScope.launch {
    getLastOrder()
    getFeedbackConfig(isFinishOrderClick, car)
  }

  private suspend fun getLastOrder() {
    val response = getLastOrderUseCase()
    if (response != null) {
      carId = response.carId
      orderId = response.orderId
    }
  }

  /**
   * initOrderState must run before mapConfig because the mapping takes orderState. A null config
   * sends a finishing error, and any thrown error is converted by errorHandler and also finishes
   * the screen.
   */
  private suspend fun getFeedbackConfig(isFinishOrderClick: Boolean, car: Car?) {
    try {
      val response = feedbackConfigUseCase()
      if (response != null) {
        reactionInfo = response.reactionInfo
        initOrderState(isFinishOrderClick, car)
        val mappedResponse = mapper.mapConfig(response, orderState)
        getCurrentFeedback(mappedResponse)
      } else {
        showError(ErrorResponse(false))
      }
    } catch (e: Throwable) {
      handleError(e)
    }
  }

  /**
   * Only a finish-order click can lead to FINISH_RENT or CANCEL_RENT; any other entry is treated
   * as an active rent. The finished-rent analytics flag is true for FINISH_RENT and false for
   * CANCEL_RENT.
   */
  private suspend fun initOrderState(isFinishOrderClick: Boolean, car: Car?) {
    if (isFinishOrderClick) {
      getCheckAndInitOrderState()
    } else {
      orderState = OrderState.ACTIVE_RENT
    }
    if (isFinishOrderClick.not()) {
      analyticTracker.trackActiveRentFeedback(car, orderId)
    } else {
      analyticTracker.trackFinishedRentFeedback(
        car,
        orderId,
        orderState == OrderState.FINISH_RENT
      )
    }
  }

  private suspend fun getCheckAndInitOrderState() {
    // A restored detalization is kept and orderState is derived from it, so no new request is made
    // after restoreState.
    if (orderDetalization != null) {
      if (orderDetalization?.isOrderFinished == true) {
        orderState = OrderState.FINISH_RENT
      } else {
        orderState = OrderState.CANCEL_RENT
      }
    } else {
      // A null response leaves orderDetalization null, and that falls to CANCEL_RENT, the same as
      // a detalization that is not finished.
      orderDetalization = getOrderDetalizationUseCase()?.let { mapper.mapOrderDetalization(it) }
      if (orderDetalization != null && orderDetalization?.isOrderFinished == true) {
        orderState = OrderState.FINISH_RENT
      } else {
        orderState = OrderState.CANCEL_RENT
      }
    }
  }

  /**
   * response is the mapped config. With no orderId nothing is sent at all. If loading the saved
   * feedback fails, the config tags are shown with nothing preselected. In both cases
   * PreviousFeedback is sent before the content event from handleUploadedPhotosCount.
   */
  private fun getCurrentFeedback(response: CurrentFeedbackDto?) {
    if (orderId == null) {
      return
    }
    viewModelScope.launch {
      try {
        val responseCurrent = getCurrentFeedbackDataUseCase(orderId, orderState)
        val mappedTags = mapTags(response?.tags, responseCurrent.feedbackData?.feedbackTags)
        val previouslySelectedTags = mappedTags.filter { it.isSelected }
        val previouslyWrittenComment = responseCurrent.comment
        // URLs of photos sent earlier become uuids with COMPLETE status, so they count as uploaded
        // and are posted again in photoUrls.
        val previouslySelectedPhotos = responseCurrent.feedbackData?.photoUrls?.map { url ->
          DefectPhoto(
            photoUploadState = UploadStatus.COMPLETE,
            uuid = url
          )
        }.orEmpty()
        send(
          FeedbackEvent.PreviousFeedback(
            tags = mappedTags,
            prevFeedbackTags = previouslySelectedTags,
            prevFeedbackComment = previouslyWrittenComment,
            prevFeedbackPhotosUrl = previouslySelectedPhotos
          )
        )
      } catch (e: Throwable) {
        send(
          FeedbackEvent.PreviousFeedback(
            tags = response?.tags.orEmpty(),
            prevFeedbackTags = emptyList(),
            prevFeedbackComment = null,
            prevFeedbackPhotosUrl = emptyList()
          )
        )
      }
      handleUploadedPhotosCount(response)
    }
  }

  /**
   * Config tags decide the list; a saved tag only marks the config tag with the same id as
   * selected, and saved ids missing from the config are dropped. Example: config [A, B, C] with
   * saved [B, X] gives [A, B selected, C]; a null config gives an empty list.
   */
  private fun mapTags(
    feedbackConfigTags: List<FeedbackTag>?,
    previouslySavedTags: List<FeedbackDataDto.SavedTag>?
  ): List<FeedbackTag> = feedbackConfigTags?.map { tag ->
    val currentSelectedTag = previouslySavedTags?.find { it.id == tag.id }
    currentSelectedTag?.let {
      tag.copy(isSelected = true)
    } ?: tag
  }.orEmpty()

  /**
   * collectLatest cancels the handling of one emission when the next arrives, so only the newest
   * upload state is processed to completion.
   */
  private fun initUpdatePhotosStateFlow() = viewModelScope.launch {
    getUploadStateFlowUseCase(FileType.FEEDBACK)
      .collectLatest(UpdatePhotosCollector(this@PostFeedbackViewModel))
  }

  /**
   * Missing ids produce an error that leaves the screen open and are reported to Crashlytics.
   * Analytics are tracked before the request, so they are recorded even when posting fails;
   * isGoodReview is true for FINISH_RENT, false for CANCEL_RENT and null otherwise.
   */
  private fun sendFeedback(
    comment: String?,
    tags: List<FeedbackTag>,
    car: Car?
  ) = viewModelScope.launch {
    if (orderId == null || carId == null) {
      val exception = Exception(
        "PostFeedbackViewModel sendFeedback error. orderId = $orderId,carId = $carId"
      )
      handleError(exception, false)
      reportError(exception)
      return@launch
    }
    analyticTracker.trackFeedbackSent(
      car = car,
      orderId = orderId,
      tags = tags.map { it.name },
      hasComment = !comment.isNullOrEmpty(),
      hasImages = state.value.photos.isNotEmpty(),
      isGoodReview = when (orderState) {
        OrderState.FINISH_RENT -> {
          true
        }

        OrderState.CANCEL_RENT -> {
          false
        }

        else -> {
          null
        }

      }
    )
    try {
      send(FeedbackEvent.Loading)
      postFeedbackUseCase(
        orderId = orderId.orEmpty(),
        orderState = orderState,
        feedbackSendBody = FeedbackSendBody(
          carId = carId.orEmpty(),
          comment = comment,
          feedbackDataDto = FeedbackDataDto(
            feedbackTags = mapper.mapSelectedTags(tags),
            photoUrls = state.value.photos.mapNotNull { it.uuid }
          )
        )
      )
      // Title and description are chosen separately. Example: exactly one selected tag with a
      // title but no description gives that tag's title and reactionInfo's description; with two
      // tags both come from reactionInfo.
      val title = if (tags.size == 1 && tags.first().reactionTitle != null) {
        tags.first().reactionTitle
      } else {
        reactionInfo?.title
      }
      val description = if (tags.size == 1 && tags.first().reactionDescription != null) {
        tags.first().reactionDescription
      } else {
        reactionInfo?.description
      }
      send(FeedbackEvent.Reaction(title, description))
    } catch (e: Throwable) {
      handleError(e)
      return@launch
    }
    // deletePhotosBucket launches its own coroutine, so clearing the upload states is not awaited
    // before Finish is sent.
    deletePhotosBucket()
    deleteSavedCheckFromDbAndCloseView()
  }

  /**
   * Clears every upload state stored for FileType.FEEDBACK, not just the photos of this screen.
   */
  fun deletePhotosBucket() = viewModelScope.launch {
    removeUploadFileStateUseCase(FileType.FEEDBACK)
  }

  /**
   * orderId may still be null if this is called before the order is known.
   */
  fun trackFeedbackOpened(car: Car?) = analyticTracker.trackFeedbackOpened(car, orderId)

  fun onTagClick(tag: FeedbackTag) {
    send(FeedbackEvent.TagClicked(tag))
  }

  /**
   * reduce handles each subclass in its own branch, so a new event type needs a matching branch
   * there.
   */
  sealed class FeedbackEvent : ViewEvent {
    class TagClicked(val tag: FeedbackTag) : FeedbackEvent()
    class AddPhotos(val newPhotos: List<DefectPhoto>) : FeedbackEvent()
    class AddPhoto(val photo: DefectPhoto) : FeedbackEvent()
    class RemovePhoto(val photo: DefectPhoto) : FeedbackEvent()
    class ReplacePhoto(
      val oldDefectPhoto: DefectPhoto,
      val newDefectPhoto: DefectPhoto
    ) : FeedbackEvent()

    class CommentDialogVisibility(val commentDialogVisibilityState: Boolean) : FeedbackEvent()
    class CommentChanged(val commentState: String) : FeedbackEvent()
    class PhotoUploadStateChanged(
      val uploadState: UploadStatus,
      val defectPhoto: DefectPhoto
    ) : FeedbackEvent()

    class Reaction(
      val reactionTitle: String?,
      val reactionDescription: String?
    ) : FeedbackEvent()

    class FinishedOrderContent(
      val photosCount: Int,
      val orderDetalizationDto: OrderDetalizationDto?,
      val orderState: OrderState
    ) : FeedbackEvent()

    class MainContent(
      val photosCount: Int,
      val supportPhoneNumber: String,
      val orderState: OrderState
    ) : FeedbackEvent()

    class PreviousFeedback(
      val tags: List<FeedbackTag>,
      val prevFeedbackTags: List<FeedbackTag>,
      val prevFeedbackComment: String?,
      val prevFeedbackPhotosUrl: List<DefectPhoto>
    ) : FeedbackEvent()

    class Error(
      val error: ErrorResponse,
      val isNeedToFinish: Boolean
    ) : FeedbackEvent()

    class Init(
      val allTags: List<FeedbackTag>,
      val comment: String,
      val uploadedPhotos: List<DefectPhoto>,
      val orderDetalizationDto: OrderDetalizationDto?
    ) : FeedbackEvent()

    object Loading : FeedbackEvent()
    object Reset : FeedbackEvent()
    object CloseView : FeedbackEvent()
    object Finish : FeedbackEvent()
  }

  /**
   * Each branch builds a copy of oldState and hands it to setState; none mutate the old state.
   */
  private class PostFeedbackStore(initialState: PostFeedbackState) :
    StateStore<PostFeedbackState, FeedbackEvent>(initialState) {
    override fun reduce(oldState: PostFeedbackState, event: FeedbackEvent) {
      when (event) {
        is FeedbackEvent.Reset -> {
          setState(
            oldState.copy(error = null)
          )
        }
        is FeedbackEvent.Loading -> {
          setState(
            oldState.copy(isLoading = true)
          )
        }

        is FeedbackEvent.MainContent -> {
          setState(
            oldState.copy(
              isInitialLoading = false,
              photosCount = event.photosCount,
              supportPhone = event.supportPhoneNumber,
              orderState = event.orderState
            )
          )
        }

        is FeedbackEvent.Reaction -> {
          setState(
            oldState.copy(
              isLoading = false,
              reactionTitle = event.reactionTitle,
              reactionDescription = event.reactionDescription
            )
          )
        }

        is FeedbackEvent.FinishedOrderContent -> {
          setState(
            oldState.copy(
              isInitialLoading = false,
              photosCount = event.photosCount,
              orderDetalizationDto = oldState.orderDetalizationDto ?: event.orderDetalizationDto,
              orderState = event.orderState,
              photos = oldState.photos
            )
          )
        }

        is FeedbackEvent.PreviousFeedback -> {
          // Overwrites photos, tags and comment with the saved feedback, so values restored
          // earlier through Init are replaced when this arrives; hasAddedPhoto is not recomputed
          // here.
          setState(
            oldState.copy(
              isInitialLoading = false,
              tagList = event.tags,
              prevFeedbackPhotosUrl = event.prevFeedbackPhotosUrl,
              prevFeedbackTags = event.prevFeedbackTags,
              prevFeedbackComment = event.prevFeedbackComment,
              photos = event.prevFeedbackPhotosUrl,
              commentState = event.prevFeedbackComment.orEmpty()
            )
          )
        }

        is FeedbackEvent.Error -> {
          // Both loading flags are cleared so no spinner remains visible behind the error.
          setState(
            oldState.copy(
              isInitialLoading = false,
              isLoading = false,
              error = event.error,
              isFinished = event.isNeedToFinish
            )
          )
        }

        is FeedbackEvent.TagClicked -> tagClicked(event, oldState)

        is FeedbackEvent.AddPhotos -> addMany(oldState, event)

        is FeedbackEvent.AddPhoto -> addOne(oldState, event)

        is FeedbackEvent.RemovePhoto -> {
          // minus drops only the first element equal to the photo; hasChanges reads its other
          // inputs from the current state.
          val photos = oldState.photos.minus(event.photo)
          setState(
            oldState.copy(
              photos = photos,
              hasAddedPhoto = hasChanges(photos = photos)
            )
          )
        }

        is FeedbackEvent.ReplacePhoto -> replacePhotoState(oldState, event)

        is FeedbackEvent.CommentDialogVisibility -> {
          setState(
            oldState.copy(
              checkedCommentDialogVisibilityState = event.commentDialogVisibilityState
            )
          )
        }

        is FeedbackEvent.CommentChanged -> commentChanged(oldState, event)

        is FeedbackEvent.Init -> removeTagsOrPhotos(oldState, event)

        is FeedbackEvent.PhotoUploadStateChanged -> photoStateChanged(oldState, event)

        is FeedbackEvent.Finish -> setState(oldState.copy(isFinished = true))

        is FeedbackEvent.CloseView -> setState(
          oldState.copy(
            isClosed = true
          )
        )
      }
    }

    private fun commentChanged(
      oldState: PostFeedbackState,
      event: FeedbackEvent.CommentChanged
    ) {
      setState(
        oldState.copy(
          commentState = event.commentState,
          hasAddedPhoto = hasChanges(commentState = event.commentState)
        )
      )
    }

    private fun photoStateChanged(
      oldState: PostFeedbackState,
      event: FeedbackEvent.PhotoUploadStateChanged
    ) {
      // A photo matches on equal localPath or equal uuid. The rebuilt photo keeps both of those
      // but takes the new status, and its other fields fall back to constructor defaults.
      val newPhotos = oldState.photos.map { photo ->
        if (photo.localPath == event.defectPhoto.localPath || photo.uuid == event.defectPhoto.uuid) {
          DefectPhoto(
            uuid = photo.uuid,
            localPath = photo.localPath,
            photoUploadState = event.uploadState
          )
        } else {
          photo
        }
      }
      setState(
        oldState.copy(
          photos = newPhotos
        )
      )
    }

    /**
     * Replaces the fields rather than removing anything; a null detalization in the event clears
     * the one in state.
     */
    private fun removeTagsOrPhotos(
      oldState: PostFeedbackState,
      event: FeedbackEvent.Init
    ) {
      setState(
        oldState.copy(
          tagList = event.allTags,
          commentState = event.comment,
          orderDetalizationDto = event.orderDetalizationDto,
          photos = event.uploadedPhotos
        )
      )
    }

    private fun replacePhotoState(
      oldState: PostFeedbackState,
      event: FeedbackEvent.ReplacePhoto
    ) {
      // The old photo is removed and the new one appended, so a replaced photo moves to the end of
      // the list.
      val newPhotos = oldState.photos.minus(event.oldDefectPhoto).plus(event.newDefectPhoto)
      setState(
        oldState.copy(
          photos = newPhotos
        )
      )
    }

    private fun tagClicked(
      event: FeedbackEvent.TagClicked,
      oldState: PostFeedbackState
    ) {
      // The toggled copy goes back at the same index. Example: [A, B, C] with B clicked gives [A,
      // B toggled, C]; the new flag is the inverse of the clicked tag's own isSelected.
      val index = oldState.tagList.indexOf(event.tag)
      val updatedTagsList = oldState.tagList.take(index)
        .plus(event.tag.copy(isSelected = !event.tag.isSelected))
        .plus(oldState.tagList.subList(index + 1, oldState.tagList.size))
      setState(
        oldState.copy(
          tagList = updatedTagsList,
          hasAddedPhoto = hasChanges(selectedTags = updatedTagsList.filter { it.isSelected })
        )
      )
    }

    private fun addOne(
      oldState: PostFeedbackState,
      event: FeedbackEvent.AddPhoto
    ) {
      // After adding, the list is never empty, so hasAddedPhoto becomes true whatever hasChanges
      // returns.
      val photos = oldState.photos.plus(event.photo)
      setState(
        oldState.copy(
          photos = photos,
          hasAddedPhoto = photos.isNotEmpty() || hasChanges(photos = photos)
        )
      )
    }

    private fun addMany(
      oldState: PostFeedbackState,
      event: FeedbackEvent.AddPhotos
    ) {
      val photos = oldState.photos.plus(event.newPhotos)
      setState(
        oldState.copy(
          photos = photos,
          hasAddedPhoto = photos.isNotEmpty() || hasChanges(photos = photos)
        )
      )
    }

    // True when comment, selected tags or photos differ from the previously sent feedback
    private fun hasChanges(
      commentState: String = state.value.commentState,
      photos: List<DefectPhoto> = state.value.photos,
      selectedTags: List<FeedbackTag> = state.value.tagList.filter { it.isSelected },
      prevFeedbackComment: String? = state.value.prevFeedbackComment,
      prevFeedbackTags: List<FeedbackTag> = state.value.prevFeedbackTags,
      prevFeedbackPhotosUrl: List<DefectPhoto>? = state.value.prevFeedbackPhotosUrl
    ): Boolean {
      // Blank text counts as no comment. Example: "" against a null previous comment gives null ==
      // null, so the comments are the same.
      val isSameComment = commentState.takeIf { it.isNotBlank() } ==
        prevFeedbackComment?.takeIf { it.isNotBlank() }
      // Tags must match in the same order with equal elements. Example: [A, B] against [B, A]
      // counts as a change; two empty lists count as the same.
      if (isSameComment &&
        ((selectedTags.size == prevFeedbackTags.size &&
          selectedTags.toTypedArray().contentEquals(prevFeedbackTags.toTypedArray())) ||
          (selectedTags.isEmpty() && prevFeedbackTags.isEmpty()))
      ) {
        // A null previous photo list counts as empty, and photos are compared in order like the
        // tags.
        val prevPhotos = prevFeedbackPhotosUrl ?: emptyList()
        if (prevPhotos.size == photos.size &&
          prevPhotos.toTypedArray().contentEquals(photos.toTypedArray())
        ) {
          return false
        }
      }
      return true
    }
  }

  fun reportError(e: Exception) {
    crashlytics.recordException(e)
  }

  /**
   * Unless told otherwise, errors finish the screen.
   */
  private fun handleError(throwable: Throwable, isNeedToFinish: Boolean = true) {
    val errorResponse = errorHandler.toErrorResponse(throwable)
    showError(errorResponse, isNeedToFinish)
  }

  private fun showError(errorResponse: ErrorResponse, isNeedToFinish: Boolean = true) {
    send(FeedbackEvent.Error(errorResponse, isNeedToFinish))
  }

  /**
   * A null config counts as zero uploaded photos; only ACTIVE_RENT gets the main content, while
   * finished and cancelled orders get the finished content.
   */
  private fun handleUploadedPhotosCount(currentFeedbackResponse: CurrentFeedbackDto?) {
    val photoUploaded = currentFeedbackResponse?.photosCount ?: 0
    if (orderState == OrderState.ACTIVE_RENT) {
      showActiveContent(photoUploaded)
    } else {
      showFinishedContent(photoUploaded)
    }
  }

  /**
   * The support phone is read synchronously and becomes "" when absent; wasSaved is set right
   * after the event is sent.
   */
  private fun showActiveContent(photoUploaded: Int) {
    send(
      FeedbackEvent.MainContent(
        photosCount = photoUploaded,
        supportPhoneNumber = getSupportPhone().orEmpty(),
        orderState = orderState
      )
    )
    wasSaved = true
  }

  /**
   * Here the event and the wasSaved flag are set inside a launched coroutine, so both happen after
   * this method returns.
   */
  private fun showFinishedContent(photoUploaded: Int) {
    viewModelScope.launch {
      send(
        FeedbackEvent.FinishedOrderContent(
          photosCount = photoUploaded,
          orderDetalizationDto = orderDetalization,
          orderState = orderState
        )
      )
      wasSaved = true
    }
  }

  /**
   * Reads state.value directly, so it relies on earlier events having already been reduced. An
   * unchanged status does nothing; a changed one keeps the local path and takes the new uuid; an
   * unmatched upload is added with no local path.
   */
  internal fun handlePhotoUpdate(newDefectPhoto: PhotoUpload) {
    val existingDefectPhoto = state.value.photos.firstOrNull {
      isSamePhoto(
        oldDefectPhoto = it,
        newDefectPhoto = newDefectPhoto
      )
    }
    existingDefectPhoto?.let { defectPhoto ->
      if (defectPhoto.photoUploadState != newDefectPhoto.status) {
        replacePhoto(
          oldDefectPhoto = defectPhoto,
          newDefectPhoto = DefectPhoto(
            uuid = newDefectPhoto.uuid,
            localPath = defectPhoto.localPath,
            photoUploadState = newDefectPhoto.status
          )
        )
      }
    } ?: addPhoto(
      DefectPhoto(
        uuid = newDefectPhoto.uuid,
        photoUploadState = newDefectPhoto.status
      )
    )
  }

  /**
   * The photo leaves the state first; its upload state is cleared only when it has a local path,
   * so photos sent earlier (uuid only) are just removed from the list.
   */
  fun removePhoto(photo: DefectPhoto) = viewModelScope.launch {
    send(FeedbackEvent.RemovePhoto(photo))
    if (photo.localPath.isNullOrBlank()) {
      return@launch
    }
    removeUploadFileStateByPathUseCase(
      RemoveUploadFileStateByPathUseCase.Params(
        photo.localPath
      )
    )
  }

  /**
   * Runs in GlobalScope so the review request is not tied to this view model's lifetime; failures
   * are only recorded.
   */
  fun onAppReviewed() = GlobalScope.launch {
    try {
      appReviewRepository.requestAppReview()
    } catch (e: Exception) {
      crashlytics.recordException(e)
    }
  }

  /**
   * START and IN_PROGRESS both count as uploading; COMPLETE and ERROR do not.
   */
  internal fun isUploading(newDefectPhoto: PhotoUpload) =
    newDefectPhoto.status == UploadStatus.IN_PROGRESS || newDefectPhoto.status == UploadStatus.START

  private fun isSamePhoto(oldDefectPhoto: DefectPhoto, newDefectPhoto: PhotoUpload) =
    oldDefectPhoto.localPath == newDefectPhoto.path || oldDefectPhoto.uuid == newDefectPhoto.uuid

  private fun addPhoto(defectPhoto: DefectPhoto) = send(FeedbackEvent.AddPhoto(defectPhoto))

  private fun replacePhoto(
    oldDefectPhoto: DefectPhoto,
    newDefectPhoto: DefectPhoto
  ) {
    send(
      FeedbackEvent.ReplacePhoto(
        oldDefectPhoto = oldDefectPhoto,
        newDefectPhoto = newDefectPhoto
      )
    )
  }

  /**
   * Iterates a snapshot of the photos taken at the start. Each photo that is not COMPLETE is
   * replaced by an ERROR copy with only its local path and the LOCAL_PHOTO_UPLOAD source, and no
   * uuid. Because replacements are appended, these photos move to the end in their original order.
   */
  internal fun markLocalPhotosAsError() {
    state.value.photos.forEach { defectPhoto ->
      if (defectPhoto.photoUploadState != UploadStatus.COMPLETE) {
        replacePhoto(
          oldDefectPhoto = defectPhoto,
          newDefectPhoto = DefectPhoto(
            localPath = defectPhoto.localPath,
            photoUploadState = UploadStatus.ERROR,
            photoSource = PhotoSource.LOCAL_PHOTO_UPLOAD
          )
        )
      }
    }
  }

}
