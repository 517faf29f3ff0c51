/*
 * Drives the refuel receipt screens by publishing one nullable ReceiptReviewEvent through
 * stateFlow, which public methods overwrite as the user moves on, and by sending analytics events.
 * onViewCreated reads the scan feature flag and sets Done or Dismiss. setReceiptCode stores a QR
 * code, and onImageCaptured builds a ReceiptObject, enters PostReceiptToReview and starts a
 * ReceiptStatusCollector on the REFUEL upload bucket. When the photo upload completes, the
 * collector sends the receipt with its uploaded path to the server. Failures become Error events,
 * whose button and action deeplinks come back through handleDeeplink, and updateScanState then
 * picks the next screen.
 */
package dalrodex.today.refuel.presentation.receipt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.designsystem.ControlsColor
import app.designsystem.DebtInfo as ResourceWrapper
import app.designsystem.TextColor

import app.deeplinks.AnalyticsTracker as DeeplinkHandler

import app.errormapping.ErrorMapper as ErrorHandler

import app.config3.ConfigFeaturesAvailabilityUseCase

import app.fileupload.GetBucketStateUseCase as GetUploadStateFlowUseCase
import app.fileupload.ClearBucketUseCase as RemoveUploadFileStateUseCase

import upload.model.UploadState
import upload.model.UploadResultData as UploadStatus

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.order.repository.DriverSession

import app.car.booking.Car

import dalrodex.today.refuel.domain.useCase.PutRefuelReceiptUseCase

import receipt.ReceiptSubmission as ReceiptObject

import obsaDex.QrCodeInfoTracker as QrCodeInfoAnalyticTracker
import obsaDex.ReceiptAcceptedTracker as ReceiptAcceptedScreenAnalyticTracker
import obsaDex.ReceiptInfoTracker as ReceiptInfoScreenAnalyticTracker
import obsaDex.ReceiptPhotoTracker as ReceiptPhotoAnalyticTracker
import obsaDex.ReceiptUploadedPhotoTracker as ReceiptPhotoUploadedAnalyticTracker
import obsaDex.ReceiptReadyPhotoTracker as ReceiptReadyPhotoScreenAnalyticTracker
import obsaDex.RefuelErrorTracker as RefuelErrorScreenAnalyticTracker
import obsaDex.QrCodeScanTracker as ScanQrCodeReceiptAnalyticTracker

import app.fileupload2.model.FeatureKey

import dalrodex.today.AppResourceIds
import dalrodex.today.api.response.ErrorButtonResponse
import dalrodex.today.api.response.ErrorResponse

/**
 * Each tracker call gets currentOrder and orderId, and most public methods either write one event
 * to uiState or only send analytics.
 */
internal class RefuelReceiptReviewViewModel(
	private val resourceWrapper: ResourceWrapper,
	private val putRefuelReceiptUseCase: PutRefuelReceiptUseCase,
	private val getUploadStateFlowUseCase: GetUploadStateFlowUseCase,
	private val removeUploadFileStateUseCase: RemoveUploadFileStateUseCase,
	private val errorHandler: ErrorHandler,
	private val scanQrCodeReceiptAnalyticTracker: ScanQrCodeReceiptAnalyticTracker,
	private val receiptPhotoAnalyticTracker: ReceiptPhotoAnalyticTracker,
	private val qrCodeInfoAnalyticTracker: QrCodeInfoAnalyticTracker,
	private val receiptPhotoUploadedAnalyticTracker: ReceiptPhotoUploadedAnalyticTracker,
	private val receiptInfoScreenAnalyticTracker: ReceiptInfoScreenAnalyticTracker,
	private val receiptReadyPhotoScreenAnalyticTracker: ReceiptReadyPhotoScreenAnalyticTracker,
	private val receiptAcceptedScreenAnalyticTracker: ReceiptAcceptedScreenAnalyticTracker,
	private val refuelErrorScreenAnalyticTracker: RefuelErrorScreenAnalyticTracker,
	private val configFeaturesAvailabilityUseCase: ConfigFeaturesAvailabilityUseCase,
	private val mapper: ReceiptActionMapper,
	private val orderRepository: DriverSession,
	private val deeplinkHandler: DeeplinkHandler
) : ViewModel() {

	/**
	 * Null until setReceiptCode runs, then copied into every ReceiptObject built later; nothing
	 * here clears it between captures.
	 */
	private var qrCode: String? = null
	/**
	 * Stays false until the flag check in onViewCreated succeeds, so before that check, or after
	 * it throws, updateScanState moves to Retry instead of Done.
	 */
	private var featureAvailable = false
	/**
	 * Held so that onImageCaptured can cancel the previous bucket collector before starting a new
	 * one.
	 */
	private var photosStateJob: Job? = null

	/**
	 * Starts as null; MutableStateFlow does not emit a value equal to the current one, so writing
	 * the same event twice in a row reaches the screen once.
	 */
	private val uiState = MutableStateFlow<ReceiptReviewEvent?>(null)
	val stateFlow = uiState.asStateFlow()

	/**
	 * This and orderId are read once when the view model is built and are never reassigned in this
	 * class.
	 */
	private var currentOrder: Car? = orderRepository.getProvider()
	private var orderId: String? = orderRepository.getLocationTracker()?.orderId

	/**
	 * Receipt-recognition deeplinks restart scanning inside this view model; any other deeplink is
	 * passed to the screen as HandleDeeplink.
	 */
	private fun handleDeeplink(deeplink: String) {
		if (deeplinkHandler.matchesDeeplinkType(deeplink, "refuel/receipt-recognition")) {
			updateScanState()
		} else {
			uiState.value = ReceiptReviewEvent.HandleDeeplink(deeplink)
		}
	}

	/**
	 * Each call launches a new collector in the view model scope; the caller cancels the earlier
	 * collector first, so only one collector watches the bucket.
	 */
	private fun initUpdatePhotosStateFlow(receiptObject: ReceiptObject) = viewModelScope.launch {
		getUploadStateFlowUseCase.getBucketState(FeatureKey.REFUEL)
			.collect(ReceiptStatusCollector(receiptObject))
	}

	/**
	 * Passed to mapper.toErrorButton as the click callback, so it runs while the Error event is
	 * still current, which trackErrorScreenShown relies on.
	 */
	private fun onButtonClick(deeplink: String) {
		trackErrorScreenShown()
		handleDeeplink(deeplink)
	}

	/**
	 * The button and actions are turned into screen models by mapper; the button's click leads
	 * back to onButtonClick.
	 */
	private fun showErrorResponse(errorResponse: ErrorResponse) {
		uiState.value = ReceiptReviewEvent.Error(
			errorResponse.title,
			errorResponse.text,
			errorResponse.message,
			mapper.toErrorButton(errorResponse.button, ::onButtonClick),
			mapper.mapActions(errorResponse.actions)
		)
	}

	/**
	 * Called after a successful upload; if the user is already back on the scanner (Done), that
	 * state is kept instead of being replaced by Cancel.
	 */
	private fun resetStateIfNeeded() {
		if (uiState.value != ReceiptReviewEvent.Done) {
			uiState.value = ReceiptReviewEvent.Cancel
		}
	}

	/**
	 * The cast needs the current state to be Error; the error's message is logged as the code and
	 * its title as the description.
	 */
	private fun trackErrorScreenShown() {
		val value = uiState.value as ReceiptReviewEvent.Error
		refuelErrorScreenAnalyticTracker.trackReceiptErrorContinue(
			car = currentOrder,
			orderId = orderId,
			errorCode = value.message,
			errorDescription = value.title
		)
	}

	/**
	 * getOrThrow inside runCatching sends both a failed Result and a thrown exception to
	 * onFailure, where they become an Error event.
	 */
	private fun uploadDataToServer(request: ReceiptObject) {
		viewModelScope.launch {
			runCatching {
				putRefuelReceiptUseCase(request).getOrThrow()
			}.onSuccess {
				resetStateIfNeeded()
			}.onFailure {
				showErrorResponse(errorHandler.toErrorResponse(it))
			}
		}
	}

	/**
	 * The event logged depends on the screen being closed: Done logs a receipt photo tap, Preview
	 * logs a retake, and any other state logs nothing before Dismiss.
	 */
	fun closeReceiptScreen() {
		when (uiState.value) {
			is ReceiptReviewEvent.Done -> {
				qrCodeInfoAnalyticTracker.trackReceiptPhotoTap(
					car = currentOrder,
					orderId = orderId
				)
			}

			is ReceiptReviewEvent.Preview -> {
				receiptReadyPhotoScreenAnalyticTracker.trackRetakeTap(
					car = currentOrder,
					orderId = orderId
				)
			}

			else -> {}
		}
		uiState.value = ReceiptReviewEvent.Dismiss
	}

	fun showErrorMessage(error: String) {
		uiState.value = ReceiptReviewEvent.ShowSnackBarError(error)
	}

	fun showImagePreview(imagePath: String) {
		uiState.value = ReceiptReviewEvent.ShowPreviewFromGallery(imagePath)
	}

	/**
	 * The capture source picks the tracker: gallery images log on the uploaded-photo tracker, and
	 * camera shots log on the ready-photo tracker.
	 */
	fun onImageCaptured(imagePath: String, fromGallery: Boolean) {
		if (fromGallery) {
			receiptPhotoUploadedAnalyticTracker.trackContinueTap(
				car = currentOrder,
				orderId = orderId
			)
		} else {
			receiptReadyPhotoScreenAnalyticTracker.trackContinueTap(
				car = currentOrder,
				orderId = orderId
			)
		}
		val receiptObject = ReceiptObject(
			qrCode = qrCode,
			photoUrl = imagePath,
			car = currentOrder,
			orderId = orderId
		)
		// Must be set before the collector starts, because ReceiptStatusCollector ignores every
		// status unless this event is current.
		uiState.value = ReceiptReviewEvent.PostReceiptToReview(receiptObject)
		// Cancelling first leaves only the collector for the newest receiptObject, so an earlier
		// photo's status cannot start a second upload.
		photosStateJob?.cancel()
		photosStateJob = initUpdatePhotosStateFlow(receiptObject)
	}

	fun setReceiptCode(code: String) {
		qrCode = code
		uiState.value = ReceiptReviewEvent.Dismiss
	}

	/**
	 * Granted permission opens the scanner (Done); a denial shows the permission message as a
	 * snackbar.
	 */
	fun onCameraPermissionResult(isGranted: Boolean) {
		uiState.value = if (isGranted) ReceiptReviewEvent.Done
		else ReceiptReviewEvent.ShowSnackBarError(resourceWrapper.getString(AppResourceIds.cameraPermissionRequired))
	}

	/**
	 * Built from local resources and not from a server error; the button carries a
	 * receipt-recognition deeplink, which onButtonClick routes through handleDeeplink.
	 */
	fun showRecognitionError() {
		val title = resourceWrapper.getString(AppResourceIds.receiptRecognitionErrorTitle)
		val message = resourceWrapper.getString(AppResourceIds.receiptRecognitionErrorMessage)
		val button = ErrorButtonResponse(
			resourceWrapper.getString(AppResourceIds.receiptRecognitionErrorButton),
			ControlsColor.PRIMARY.typeOfColor,
			TextColor.PRIMARY_OPPOSITE.typeOfColor,
			"carshare://refuel/receipt-recognition"
		)
		showErrorResponse(ErrorResponse(title = title, message = message, button = button))
	}

	fun showUploadingPhoto(imagePath: String) {
		uiState.value = ReceiptReviewEvent.Preview(imagePath)
	}

	/**
	 * If the flag check throws, an Error event is shown and featureAvailable keeps its earlier
	 * value, false on first use.
	 */
	fun onViewCreated() {
		viewModelScope.launch {
			try {
				featureAvailable = configFeaturesAvailabilityUseCase.isRefuelScanEnabled()
				uiState.value = if (featureAvailable) ReceiptReviewEvent.Done
				else ReceiptReviewEvent.Dismiss
			} catch (e: Exception) {
				showErrorResponse(errorHandler.toErrorResponse(e))
			}
		}
	}

	/**
	 * Finish is not on the Done or Retry paths of updateScanState, so a later rescan from this
	 * state uses featureAvailable.
	 */
	fun onRetryClicked() {
		qrCodeInfoAnalyticTracker.trackReceiptUploadTap(car = currentOrder, orderId = orderId)
		uiState.value = ReceiptReviewEvent.Finish
	}

	/**
	 * The same Error precondition applies here; a deeplink that matches neither tracked type is
	 * only routed, with no analytics.
	 */
	fun onDeeplinkClicked(deeplink: String) {
		val state = uiState.value as ReceiptReviewEvent.Error

		when {
			deeplinkHandler.matchesDeeplinkType(
				deeplink,
				"tariff-about"
			) -> refuelErrorScreenAnalyticTracker.trackReceiptErrorAlteVel(
				car = currentOrder,
				orderId = orderId,
				errorCode = state.message,
				errorDescription = state.title
			)

			deeplinkHandler.matchesDeeplinkType(
				deeplink,
				"receipt-faq"
			) -> {
				refuelErrorScreenAnalyticTracker.trackReceiptInfoTapped(
					car = currentOrder,
					orderId = orderId,
					errorCode = state.message,
					errorDescription = state.title
				)
				receiptInfoScreenAnalyticTracker.trackReceiptInfoAppeared(
					car = currentOrder,
					orderId = orderId
				)
			}
		}

		handleDeeplink(deeplink)
	}

	fun trackAcceptedScreenShown() {
		receiptAcceptedScreenAnalyticTracker.trackContinueTap(car = currentOrder, orderId = orderId)
	}

	fun trackAcceptedScreenAction() {
		receiptAcceptedScreenAnalyticTracker.trackReceiptAcceptedAppeared(car = currentOrder, orderId = orderId)
	}

	fun trackScanQrCodeShown() {
		scanQrCodeReceiptAnalyticTracker.trackQrCodeScanAppeared(
			car = currentOrder,
			orderId = orderId
		)
	}

	/**
	 * Reads the shown error from the state, so it is valid only while an Error event is current.
	 */
	fun trackErrorScreenAction() {
		val value = uiState.value as ReceiptReviewEvent.Error
		refuelErrorScreenAnalyticTracker.trackReceiptErrorAppeared(
			car = currentOrder,
			orderId = orderId,
			errorCode = value.message,
			errorDescription = value.title
		)
	}

	fun trackReceiptPhotoShown() {
		receiptPhotoAnalyticTracker.trackReceiptPhotoAppeared(
			car = currentOrder,
			orderId = orderId
		)
	}

	fun trackReadyPhotoAction() {
		receiptReadyPhotoScreenAnalyticTracker.trackReadyPhotoAppeared(
			car = currentOrder,
			orderId = orderId
		)
	}

	fun trackPhotoUploadedShown() {
		receiptPhotoUploadedAnalyticTracker.trackUploadedPhotoAppeared(
			car = currentOrder,
			orderId = orderId
		)
	}

	fun trackPhotoUploadedAction() {
		receiptPhotoUploadedAnalyticTracker.trackRetakeTap(car = currentOrder, orderId = orderId)
	}

	/**
	 * Skipping the QR scan logs the tap and also the QR info screen appearing, since that screen
	 * follows.
	 */
	fun trackScanQrDismissed() {
		scanQrCodeReceiptAnalyticTracker.trackNoQrCodeTap(car = currentOrder, orderId = orderId)
		qrCodeInfoAnalyticTracker.trackQrCodeInfoAppeared(
			car = currentOrder,
			orderId = orderId
		)
	}

	fun trackReceiptInfoShown() {
		receiptPhotoAnalyticTracker.trackReceiptInfoTapped(car = currentOrder, orderId = orderId)
		receiptInfoScreenAnalyticTracker.trackReceiptInfoAppeared(
			car = currentOrder,
			orderId = orderId
		)
	}

	// After a finished, failed or dismissed step the scanner is shown again if available;
	// a photo preview is dismissed and every other state moves to retry.
	fun updateScanState() {
		// update applies the change atomically against the current value. For example, Error with
		// the feature on gives Done, Preview gives Dismiss, and Done, Retry or the initial null
		// all give Retry.
		uiState.update { currentState ->
			when {
				currentState == ReceiptReviewEvent.Dismiss || currentState == ReceiptReviewEvent.Finish || currentState == ReceiptReviewEvent.Cancel ||
					currentState is ReceiptReviewEvent.ShowPreviewFromGallery || currentState is ReceiptReviewEvent.Error || currentState is ReceiptReviewEvent.PostReceiptToReview -> when {
					featureAvailable -> ReceiptReviewEvent.Done
					else -> ReceiptReviewEvent.Retry
				}

				currentState is ReceiptReviewEvent.Preview -> ReceiptReviewEvent.Dismiss
				else -> ReceiptReviewEvent.Retry
			}
		}
	}

	/**
	 * An inner class, so it can read and write the view model's uiState and call its error and
	 * upload helpers.
	 */
	private inner class ReceiptStatusCollector(private val receiptObject: ReceiptObject) : FlowCollector<UploadStatus> {

		override suspend fun emit(value: UploadStatus) {
			onReceiptStatus(value)
		}

		private suspend fun onReceiptStatus(uploadData: UploadStatus) {
			// An error on the bucket is shown whatever screen is current, before the state check
			// below.
			uploadData.error?.let { throwable ->
				showErrorResponse(errorHandler.toErrorResponse(throwable))
			} ?: run {
				// Statuses that arrive after the user has left the review state, for example after
				// Dismiss, are dropped.
				if (uiState.value !is ReceiptReviewEvent.PostReceiptToReview) return
				// The bucket is keyed by file; entries for other files are skipped by looking up
				// the local photo path.
				val photoState = uploadData.uploadFileStateMap[receiptObject.photoUrl] ?: return
				when (photoState.state) {
					// Keeps the review screen up while the file is still uploading.
					UploadState.START, UploadState.IN_PROGRESS -> uiState.value =
						ReceiptReviewEvent.PostReceiptToReview(receiptObject)

					// The bucket is cleared before the server call, and the local photoUrl is
					// replaced with the uploadPath from the bucket, so the server gets the
					// uploaded file's location.
					UploadState.COMPLETE -> {
						removeUploadFileStateUseCase.clearBucket(FeatureKey.REFUEL)
						uploadDataToServer(receiptObject.copy(photoUrl = photoState.uploadPath))
					}

					// A failed file upload clears the bucket and shows the recognition error
					// screen, not a mapped server error.
					UploadState.ERROR -> {
						removeUploadFileStateUseCase.clearBucket(FeatureKey.REFUEL)
						showRecognitionError()
					}
				}
			}
		}
	}
}
