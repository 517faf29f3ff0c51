/*
 * Drives a selfie camera screen by reducing ViewActions into one immutable ViewState and exposing
 * its loading, result and selfie-passport fields as separate state streams. Three independent
 * paths feed that state: submitSelfie posts a confirmation action through the web API with Rx,
 * onSendSelfieWithPassport uploads a selfie in a coroutine and then clears stored selfie state,
 * and saveSelfieToDb hands an image path to the save use case. Failures on the upload path are
 * recorded to Crashlytics.
 */
package dalrodex.today.inspection.presentation.fragment.selfie

import analytics.Crashlytics
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import livedata.mapState
import models.SelfiePassportData
import network.WebApi
import requests.ActionRequest
import rx.addDisposable
import selfie.PostUserSelfieUseCase
import storage.SelfieStateStorage
import usecases.InspectionDataUseCase
import usecases.SaveInspectionImageUseCase
import dalrodex.today.api.response.ApiResult
import dalrodex.today.inspection.presentation.viewmodel.BaseViewModel

class InspectionSelfieCameraViewModel(
    private val getDataUseCase: InspectionDataUseCase,
    private val postUserSelfieUseCase: PostUserSelfieUseCase,
    private val selfieState: SelfieStateStorage,
    private val saveInspectionImgUseCase: SaveInspectionImageUseCase,
    private val webApi: WebApi,
    private val crashlytics: Crashlytics
) : BaseViewModel<InspectionSelfieCameraViewModel.ViewState, InspectionSelfieCameraViewModel.ViewAction>(
    initialState = ViewState()
) {

    /**
     * Each stream maps a single field of the same state, so an action that changes only isLoading
     * leaves the other two values unchanged.
     */
    val loading = stateData().mapState { it.isLoading }
    val result = stateData().mapState { it.result }
    val selfiePassportPhoto = stateData().mapState { it.selfiePassportPhoto }

    /**
     * Lazy, so the ids are read once on first use; later changes to the order or car are not seen,
     * and a null stays null.
     */
    private val passportId by lazy { getDataUseCase.getOrder()?.id }
    private val selfiePath by lazy { getDataUseCase.getCar()?.id }

    /**
     * Each action copies the current state and changes only its own fields; SelfiePassportSent
     * also clears isLoading, so the upload path needs no separate LoadingAction(false).
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.LoadingAction -> currentState()
                .copy(isLoading = viewAction.isLoading)

            is ViewAction.ResultReceived -> currentState()
                .copy(result = viewAction.result)

            is ViewAction.SelfiePassportSent -> currentState()
                .copy(isLoading = false, selfiePassportPhoto = viewAction.selfiePassportSenData)
        }
    }

    /**
     * Posts "opening_confirmation" for the current order id; with a non-null error, even a
     * successful call yields ApiResult(false, 0, error), while a failed call always yields
     * fromError.
     */
    fun submitSelfie(error: String? = null) {
        disposables().addDisposable(
            webApi.api
                .postAction(getDataUseCase.getOrder()?.id, ActionRequest("opening_confirmation"))
                .g0(Ei.a.b())
                .Q(Oh.a.a())
                .doOnSubscribe { dispatch(ViewAction.LoadingAction(true)) }
                .z { dispatch(ViewAction.LoadingAction(false)) }
                .subscribe(
                    // a given error replaces the server's result
                    { if (error == null) dispatch(ViewAction.ResultReceived(it)) else dispatch(ViewAction.ResultReceived(ApiResult(false, 0, error))) },
                    { dispatch(ViewAction.ResultReceived(ApiResult.fromError(it))) }
                )
        )
    }

    fun onSendSelfieWithPassport(path: String?) {
        // A null path returns before any dispatch, leaving loading unchanged.
        if (path == null)
            return

        viewModelScope.launch {
            try {
                dispatch(ViewAction.LoadingAction(true))
                val result = postUserSelfieUseCase.post(path)
                // Runs whenever post returns without throwing, even if result.isSuccess is false.
                selfieState.clear()
                dispatch(ViewAction.SelfiePassportSent(SelfiePassportData(result.isSuccess, result.message)))
            }
            catch (e: Exception) {
                crashlytics.recordException(e)
                // Failures go to the same selfiePassportPhoto field, and the reducer resets
                // isLoading.
                dispatch(ViewAction.SelfiePassportSent(SelfiePassportData(false, ApiResult.fromError(e).message)))
            }
        }
    }

    fun saveSelfieToDb(file: Uri?) {
        // A null Uri, or a Uri without a path, returns before any state change.
        val path = file?.path ?: return
        dispatch(ViewAction.LoadingAction(true))
        if (selfiePath == null || passportId == null) return
        viewModelScope.launch {
            saveInspectionImgUseCase.save(selfiePath, passportId, path, true)
        }
    }

    fun reportError(e: Exception) {
        crashlytics.recordException(e)
    }

    data class ViewState(
        val isLoading: Boolean = false,
        val result: ApiResult? = null,
        val selfiePassportPhoto: SelfiePassportData? = null
    ): mvi.ViewState

    sealed class ViewAction: mvi.ViewAction {
        class LoadingAction(val isLoading: Boolean): ViewAction()
        class SelfiePassportSent(val selfiePassportSenData: SelfiePassportData): ViewAction()
        class ResultReceived(val result: ApiResult): ViewAction()
    }
}
