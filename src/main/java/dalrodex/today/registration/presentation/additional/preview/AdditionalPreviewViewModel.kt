/*
 * Uploads a photo of a registration document and holds the screen state for it in an MVI-style
 * view model. Building the object starts collecting registration steps and reads the current flow
 * step once. sendPhoto shows the loader, records the document id and path, and then posts the file
 * as a multipart part on viewModelScope. On success it reports the result flags and step; on
 * failure it publishes a mapped error. Each state change goes through sendAction into reduce,
 * which copies currentState.
 */
package dalrodex.today.registration.presentation.additional.preview

import androidx.lifecycle.viewModelScope
import core.SingleLiveEvent
import app.errormapping.ErrorMapper
import app.helpers.FileUtils
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.registration2.DocumentInfo
import registration.usecase.GetFlowModelUseCase
import registration.usecase.GetRegistrationStepsUseCase
import registration.usecase.SubmitEmailRegistrationUseCase
import app.viewmodel.BaseViewModel
import mvi.ViewAction as BaseViewAction
import mvi.ViewState as BaseViewState
import dalrodex.today.api.response.ErrorResponse

class AdditionalPreviewViewModel(
        private val sendDocPhotoUseCase: SubmitEmailRegistrationUseCase,
        private val fetchLastFennoZaUseCase: GetRegistrationStepsUseCase,
        private val errorHandler: ErrorMapper,
        private val getNewRegistrationFlowUseCase: GetFlowModelUseCase
) : BaseViewModel<AdditionalPreviewViewModel.ViewState, AdditionalPreviewViewModel.ViewAction>(ViewState()) {

    /**
     * Errors travel here instead of through ViewState, and only the catch block in sendPhoto sets
     * this value.
     */
    val errorEvent = SingleLiveEvent<ErrorResponse>()

    init {
        viewModelScope.launch {
            // Each emission replaces firstDocs with only the first element; an emitted list that
            // is empty is skipped.
            fetchLastFennoZaUseCase.getRegistrationSteps()
                    .collect { firsDocs ->
                        firsDocs.firstOrNull()?.let { sendAction(ViewAction.DocsLoaded(firstDocs = it)) }
                    }
        }
        // The flow model is read once, at construction. If the model or its step is null, no
        // ShowStep is sent and regStep stays null until a SendResult supplies one.
        getNewRegistrationFlowUseCase.getFlowModel()?.step?.let {
            sendAction(ViewAction.ShowStep(it))
        }
    }

    /**
     * Each action rewrites only its own fields and keeps the rest of currentState.
     * ShowLoaderAction also clears openCamera and sendSuccess, so ShowLoaderAction(true) at the
     * start of an upload wipes the previous result.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.SendPhoto -> {
                currentState.copy(
                        photoPath = viewAction.path,
                        docId = viewAction.docId)
            }
            is ViewAction.ShowLoaderAction -> {
                currentState.copy(
                        showLoader = viewAction.showLoader,
                        openCamera = false,
                        sendSuccess = false)
            }
            is ViewAction.DocsLoaded -> {
                currentState.copy(
                        firstDocs = viewAction.firstDocs)
            }
            is ViewAction.SendResult -> currentState.copy(
                    openCamera = viewAction.showCameraFragment,
                    sendSuccess = viewAction.isSuccess,
                    regStep = viewAction.step
            )
            is ViewAction.ShowStep -> currentState.copy(
                    regStep = viewAction.step
            )
        }
    }

    fun sendPhoto(docId: String, path: String) {
        // A blank id or path returns at once, with no loader and no state change. A path of "  "
        // counts as blank.
        if (docId.isBlank() || path.isBlank()) return
        sendAction(ViewAction.ShowLoaderAction(true))
        // photoPath and docId are stored before the upload begins, so they stay in state even when
        // the request fails.
        sendAction(ViewAction.SendPhoto(docId = docId, path = path))
        viewModelScope.launch {

            try {
                val result = sendDocPhotoUseCase.submitRegistration(
                        SubmitEmailRegistrationUseCase.SubmitEmailParams(
                                id = docId,
                                body = buildPhotoPart(path)
                        ))
                // The local photo file is removed once it has been uploaded
                FileUtils.deleteFile(path)
                // The loader is hidden before SendResult, since ShowLoaderAction resets the
                // result flags it would otherwise overwrite.
                sendAction(ViewAction.ShowLoaderAction(false))
                sendAction(ViewAction.SendResult(
                        isSuccess = result.isSuccess,
                        showCameraFragment = result.docs.isNotEmpty(),
                        step = result.step
                ))
            } catch (e: Exception) {
                // When the request fails, the photo file stays on disk. Hiding the loader here
                // also clears openCamera and sendSuccess, while regStep keeps its last value.
                errorEvent.value = errorHandler.toErrorResponse(e)
                sendAction(ViewAction.ShowLoaderAction(false))

            }
        }
    }

    /**
     * The file goes under the form field "photo" with its own file name, and its type is always
     * image/png whatever its extension.
     */
    private fun buildPhotoPart(path: String): MultipartBody.Part {
        val requestFile = File(path).asRequestBody("image/png".toMediaType())
        return MultipartBody.Part.createFormData("photo", File(path).name, requestFile)
    }

    /**
     * The defaults describe an idle screen: no loader, an empty id and path, a default
     * DocumentInfo, and no known step.
     */
    data class ViewState(
            val showLoader: Boolean = false,
            val openCamera: Boolean = false,
            val sendSuccess: Boolean = false,
            val photoPath: String = "",
            val docId: String = "",
            val firstDocs: DocumentInfo = DocumentInfo(),
            val regStep: String? = null
    ) : BaseViewState

    sealed class ViewAction : BaseViewAction {
        class ShowLoaderAction(val showLoader: Boolean) : ViewAction()
        class SendPhoto(val docId: String, val path: String) : ViewAction()
        class SendResult(
                val isSuccess: Boolean,
                val showCameraFragment: Boolean,
                val step: String
        ) : ViewAction()

        class DocsLoaded(val firstDocs: DocumentInfo) : ViewAction()
        class ShowStep(val step: String) : ViewAction()
    }
}
