/*
 * Collects feedback text and image attachments, uploads them through webApi, and turns each
 * outcome into a ViewAction that reduce folds into ViewState. Camera and gallery results enter
 * through onActivityResult, which asks imageHelper for a File and sends it as ImageAttached, or
 * hands the gallery Intent back as GalleryResult. sendFeedback builds one part per attachment path
 * plus a "text" part, and wraps the request in LoadingChanged true and false. On success it logs
 * validation analytics, passes the paths to imageHelper and sends DataLoaded. Failures go through
 * onError, which also publishes a mapped ErrorResponse on errorEvents.
 */
package dalrodex.today.presenters.help

import al.C_2
import analytics.AppealAnalyticLogsTracker
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.errormapping.ErrorMapper as ErrorHandler
import extensions.plusAssign
import images.ImageHelper
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import mvi.UiAction
import mvi.UiState
import network.WebApi
import upload.ProgressRequestBody
import utils.observeTextInput
import java.io.File
import java.util.concurrent.TimeUnit
import dalrodex.today.api.response.ErrorResponse

class FeedbackViewModel(private val imageHelper: ImageHelper,
                        private val appealAnalyticLogsTracker: AppealAnalyticLogsTracker,
                        private val errorHandler: ErrorHandler,
                        private val webApi: WebApi
) : BaseViewModel<FeedbackViewModel.ViewState, FeedbackViewModel.ViewAction>(FeedbackViewModel.ViewState()),
    ProgressRequestBody.UploadProgressListener {

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails, older errors are discarded, and a
     * collector that subscribes late still receives the latest error.
     */
    val errorEvents = MutableSharedFlow<ErrorResponse>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Only these four request and result pairs are handled; any other combination is ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, absolutePath: String?, currentUri: Uri?) {
        // 102 returns a captured photo, 103 an image picked from the gallery
        when {
            requestCode == 102
                    && resultCode == Activity.RESULT_OK -> attachImageFromPath(absolutePath, currentUri)
            requestCode == 102
                    && resultCode == Activity.RESULT_CANCELED -> onGalleryCancelled(absolutePath)
            requestCode == 103
                    && resultCode == Activity.RESULT_OK -> attachImageFromIntent(data)
            // The raw Intent is forwarded as it is, and GalleryResult's flag keeps its default of
            // true.
            requestCode == 103 && resultCode == 167 ->
                setGalleryIntent(data)
        }
    }

    fun getAnalyticsStream() = appealAnalyticLogsTracker.analyticsStream()

    /**
     * A null path, or a null result from fromPath, sends no action at all.
     */
    private fun attachImageFromPath(absolutePath: String?, currentUri: Uri?) = absolutePath?.let {
        imageHelper.fromPath(currentUri, it)
            ?.d0({ file ->
                sendAction(ViewAction.ImageAttached(file))
            }, { error ->
                onError(error)
            })
    }

    /**
     * Reads the Uri from data.data; a null Intent or Uri makes this a no-op.
     */
    private fun attachImageFromIntent(data: Intent?) = data?.data?.let {
        imageHelper.fromUri(it)
            ?.d0({ file ->
                sendAction(ViewAction.ImageAttached(file))
            }, { error ->
                onError(error)
            })
    }

    private fun setGalleryIntent(data: Intent?) {
        sendAction(ViewAction.GalleryResult(imageGalleryIntent = data))
    }

    /**
     * On a cancelled request 102, the prepared path is still passed to imageHelper.addFile.
     */
    private fun onGalleryCancelled(absolutePath: String?) = absolutePath?.let {
        imageHelper.addFile(it)
    }

    /**
     * Two paths with the same file name produce the same key, so the later one replaces the
     * earlier. For example, /a/x.jpg and /b/x.jpg leave only one part.
     */
    fun sendFeedback(text: String?, attachmentPaths: List<String>) {
        val upload = webApi.upload()

        val imagesList = mutableMapOf<String, C_2>()
        for (file in attachmentPaths) {
            val postFile = File(file)
            // Passes this as the progress listener, but onUploadProgress ignores the value.
            imagesList[buildAttachmentHeader(postFile)] = ProgressRequestBody(postFile, this)
        }
        imagesList["text"] = WebApi.createTextPart(text)
        // The chain is added to compositeDisposable. Its two callbacks send LoadingChanged true
        // and false around the request.
        compositeDisposable += upload
            .upload(imagesList)
            .U(0L)
            .j0(120L, TimeUnit.SECONDS)
            .g0(Ei.a_2.b())
            .Q(Oh.a_2.a())
            .y { sendAction(ViewAction.LoadingChanged(true)) }
            .z { sendAction(ViewAction.LoadingChanged(false)) }
            .d0({ validateInput(text, attachmentPaths) }, ::onError)
    }

    private fun validateInput(inputText: String?, items: List<String>) {
        // Text counts only when it is non-blank, so "  " gives false and "hi" gives true.
        // Attachments count when the list is non-empty.
        appealAnalyticLogsTracker.logValidation(items.isNotEmpty(),
            inputText != null && inputText.isNotEmpty() && !inputText.isBlank(), inputText)
        addAttachments(items)
        // Sent only after every path has been passed to imageHelper.
        sendAction(ViewAction.DataLoaded(true))
    }

    private fun addAttachments(items: List<String>) = items.forEach {
        imageHelper.addFile(it)
    }

    /**
     * File("/sdcard/a.jpg") yields attach"; filename="a.jpg as the part key.
     */
    private fun buildAttachmentHeader(file: File) = "attach\"; filename=\"${file.name}"

    override fun onUploadProgress(percentage: Int) {}

    // Every action yields a fresh state: fields the action does not carry are cleared
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.LoadingChanged -> currentState.copy(isLoading = viewAction.isLoading, imageFile = null,
            isCancelImageGalleryRequest = null, imageGalleryIntent = null, isDataLoaded = null,
            isSendButtonEnableState = null)
        is ViewAction.ImageAttached -> currentState.copy(isLoading = false, imageFile = viewAction.imageFile,
            isCancelImageGalleryRequest = null, imageGalleryIntent = null, isDataLoaded = null,
            isSendButtonEnableState = null)
        is ViewAction.GalleryResult -> currentState.copy(isLoading = false, imageFile = null,
            isCancelImageGalleryRequest = viewAction.isCancelImageGalleryRequest,
            imageGalleryIntent = viewAction.imageGalleryIntent,
            isDataLoaded = null, isSendButtonEnableState = null)
        is ViewAction.DataLoaded -> currentState.copy(isLoading = false, imageFile = null,
            isCancelImageGalleryRequest = null, imageGalleryIntent = null, isDataLoaded = viewAction.isDataLoaded,
            isSendButtonEnableState = null)
        is ViewAction.SendButtonChanged -> currentState.copy(isLoading = false, imageFile = null,
            isCancelImageGalleryRequest = null, imageGalleryIntent = null, isDataLoaded = null,
            isSendButtonEnableState = viewAction.isSendButtonEnableState)
    }

    fun observeTextChanges(textChangesWatcherFlow: kotlinx.coroutines.flow.Flow<CharSequence?>) {
        appealAnalyticLogsTracker.trackTextChanges()
        // Each enabled value becomes SendButtonChanged, which clears the other nullable fields of
        // the state.
        observeTextInput(viewModelScope, textChangesWatcherFlow, 3) { isEnabled ->
            sendAction(ViewAction.SendButtonChanged(isEnabled))
        }
    }

    /**
     * The nullable fields act as one-shot signals: null means no event, because reduce resets them
     * on every action.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val imageFile: File? = null,
        val isCancelImageGalleryRequest: Boolean? = null,
        val imageGalleryIntent: Intent? = null,
        val isDataLoaded: Boolean? = null,
        val isSendButtonEnableState: Boolean? = null
    ) : UiState

    sealed class ViewAction : UiAction {
        class LoadingChanged(val isLoading: Boolean) : ViewAction()
        class ImageAttached(val imageFile: File) : ViewAction()
        /**
         * setGalleryIntent omits the flag, so every GalleryResult sent in this class carries true.
         */
        class GalleryResult(val isCancelImageGalleryRequest: Boolean? = true, val imageGalleryIntent: Intent?) : ViewAction()
        class SendButtonChanged(val isSendButtonEnableState: Boolean?) : ViewAction()
        class DataLoaded(val isDataLoaded: Boolean) : ViewAction()
    }

    /**
     * The base handling runs first; the mapped ErrorResponse is emitted afterwards.
     */
    override fun onError(error: Throwable) {
        super.onError(error)
        errorEvents.tryEmit(errorHandler.toErrorResponse(error))
    }
}
