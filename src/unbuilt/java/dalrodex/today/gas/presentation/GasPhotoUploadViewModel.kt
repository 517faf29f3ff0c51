/*
 * Uploads a gas photo, with an optional comment and a required type, and chains a getGasRequest
 * call through F. Each stage is sent as a ViewAction that onReduceState folds into a ViewState.
 * The view model passes itself as the listener for the file part, so upload progress comes back
 * through onUploadProgress. On success, the temp image at the given path is deleted before Success
 * is sent.
 */
package dalrodex.today.gas.presentation

import al.C_2
import al.x
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import contract.Action
import contract.State
import image.ImageHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.WebApi
import on.UploadListeners
import usecase.SaveGasVerificationTimestampUseCase
import dalrodex.today.gas.data.GasRequestResponse

class GasPhotoUploadViewModel(
    private val imageHelper: ImageHelper,
    private val saveGasVerificationTimestampUseCase: SaveGasVerificationTimestampUseCase,
    private val webApi: WebApi
) : BaseViewModel<GasPhotoUploadViewModel.ViewState, GasPhotoUploadViewModel.ViewAction>(
    GasPhotoUploadViewModel.ViewState()
),
    UploadListeners.UploadProgressListener {
    /**
     * One action per UI stage; sendAction hands each one to onReduceState.
     */
    sealed class ViewAction : Action {
        class Loading(val isLoading: Boolean) : ViewAction()
        class Success(val successResponse: GasRequestResponse) : ViewAction()
        class Failure(val error: Throwable) : ViewAction()
        class Progress(val progressPercentage: Int) : ViewAction()
    }

    /**
     * A null field means that stage is not current. For example, after Progress(40) only
     * progressPercentage is non-null.
     */
    data class ViewState(
        val isLoading: Boolean? = null,
        val successResponse: GasRequestResponse? = null,
        val progressPercentage: Int? = null,
        val error: Throwable? = null
    ) : State

    /**
     * Every branch rewrites all four fields, setting one and nulling the rest. This keeps loading,
     * progress, success and failure from showing at the same time.
     */
    override fun onReduceState(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.Loading -> state.copy(
            isLoading = viewAction.isLoading,
            successResponse = null,
            progressPercentage = null,
            error = null
        )
        is ViewAction.Success -> state.copy(
            isLoading = null,
            successResponse = viewAction.successResponse,
            progressPercentage = null,
            error = null
        )
        is ViewAction.Progress -> state.copy(
            isLoading = null,
            successResponse = null,
            progressPercentage = viewAction.progressPercentage,
            error = null
        )
        is ViewAction.Failure -> state.copy(
            isLoading = null,
            successResponse = null,
            progressPercentage = null,
            error = viewAction.error
        )
    }

    /**
     * The launch is tied to viewModelScope, and the returned Job lets the caller wait for it or
     * cancel it.
     */
    fun onSaveVerificationTimestamp(): Job = viewModelScope.launch { saveGasVerificationTimestampUseCase() }

    override fun onUploadProgress(percentage: Int) {
        sendAction(ViewAction.Progress(percentage))
    }

    /**
     * A null path returns null without calling imageHelper.
     */
    fun deleteTempFile(path: String?): Unit? = path?.let { imageHelper.deleteTempImageFile(it) }

    /**
     * Returns null and sends nothing when path or type is null. A null comment is passed on as
     * null.
     */
    fun uploadPhoto(path: String?, comment: String?, type: String?): Ph.b_2? {
        path?.let {
            return type?.let {
                // Comment and type are sent as plain-text form fields
                val textMediaType = x.e.b("text/plain")
                // Passing this as the listener routes upload progress into Progress actions.
                webApi.apiService()
                    .uploadGasPhoto(
                        file = WebApi.createFilePart(path = path, name = "file", listener = this),
                        comment = comment?.let { C_2.a.g(it, textMediaType) },
                        type = C_2.a.g(type, textMediaType))
                    .F { webApi.apiService().getGasRequest() }
                    .g0(Ei.a_2.b())
                    .Q(Oh.a_2.a())
                    .y { showLoading() }
                    .u { hideLoading() }
                    .z { hideLoading() }
                    .d0(handleUploadSuccess(path), ::onDataLoadError)
            }
        }
        return null
    }

    private fun showLoading() = sendAction(ViewAction.Loading(true))
    private fun hideLoading() = sendAction(ViewAction.Loading(false))

    /**
     * Captures path so the temp file is deleted only on the success path, right before Success is
     * emitted.
     */
    private fun handleUploadSuccess(path: String): (GasRequestResponse) -> Unit = {
        deleteTempFile(path)
        sendAction(ViewAction.Success(it))
    }

    /**
     * Any error becomes Failure, which clears the loading and progress fields.
     */
    private fun onDataLoadError(error: Throwable) = sendAction(ViewAction.Failure(error))
}
