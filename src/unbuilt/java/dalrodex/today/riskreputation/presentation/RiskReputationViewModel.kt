/*
 * Loads risk reputation data when the view is created and exposes a loading flag, the response and
 * errors to the UI. onViewCreated turns loading on, runs the use case and routes its result to
 * onSuccess or onErrorHappen. Successes go through sendAction and reduce into ViewState, which
 * loading and response observe through select. Errors skip the state and are written straight to
 * errors. An HTTP error body is parsed as an ErrorResponse when possible; otherwise reportFallback
 * builds one with ErrorParser.
 */
package dalrodex.today.riskreputation.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import apierror.ErrorParser
import app.viewmodel.BaseViewModel
import com.google.gson.Gson
import ik.N_2
import ik.x
import kotlinx.coroutines.launch
import usecase.GetRiskReputationUseCase
import util.select
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.riskreputation.data.model.RiskReputationResponse
import retrofit2.HttpException

@Suppress("EXPERIMENTAL_API_USAGE")
class RiskReputationViewModel(
    private val getRiskReputationUseCase: GetRiskReputationUseCase,
) : BaseViewModel<RiskReputationViewModel.ViewState, RiskReputationViewModel.ViewAction>(
    RiskReputationViewModel.ViewState()
) {

    val loading: LiveData<Boolean> = state.select { it.isLoading }
    val response: LiveData<RiskReputationResponse?> = state.select { it.riskReputationResponse }
    /**
     * Holds the latest error and starts as null; it is set directly rather than through reduce, so
     * it is not part of ViewState.
     */
    val errors: x<Throwable?> = N_2.a(null)

    private fun onErrorHappen(exception: Exception) {

        // Loading is turned off first, so the UI stops showing progress whichever error path
        // follows.
        sendAction(ViewAction.Loading(false))

        try {
            when (exception) {
               is HttpException -> {
                    // Any null along this safe-call chain leaves errorJson null, which sends the
                    // error to reportFallback.
                    val errorJson = exception.response()
                        ?.d()
                        ?.b()
                        ?.let {
                            String(
                                it,
                                charset("UTF-8")
                            )
                        }
                    val errorResponse = errorJson?.let {
                        // If the body is not valid JSON for ErrorResponse, Gson throws and the
                        // outer catch handles it; a body of "null" gives null and also falls back.
                        Gson().fromJson(it, ErrorResponse::class.java)
                    }

                    if (errorResponse != null) {
                        errors.value = errorResponse
                    } else {
                        reportFallback(exception)
                    }
                }
               else -> {
                    reportFallback(exception)
                }
            }
        } catch (e: Exception) {
            // In this case the parsing failure is reported, not the original HTTP exception.
            reportFallback(e)
        }
    }

    // Builds a generic error response when the server body can't be used
    private fun reportFallback(exception: Exception) {
        // The parsed error is both sent to reportError and published to errors as an ErrorResponse
        // built field by field.
        val apiError = ErrorParser.create(exception).parse()
        reportError(Exception(apiError.message))
        val errorResponse = ErrorResponse(
            title = apiError.title,
            detail =  apiError.detail,
            status = apiError.status,
            message = apiError.message
        )
        errors.value = errorResponse
    }


    private fun onSuccess(riskReputationResponse: RiskReputationResponse) {
        sendAction(ViewAction.Success(riskReputationResponse))
    }

    /**
     * Success also sets isLoading to false, so the success path never needs a separate
     * Loading(false) action.
     */
    override fun reduce(viewAction: ViewAction): ViewState =
        when (viewAction) {
            is ViewAction.Loading ->
                currentState.copy(isLoading = viewAction.isLoading)

            is ViewAction.Success ->
                currentState.copy(
                    isLoading = false,
                    riskReputationResponse = viewAction.riskReputationResponse
                )
        }

    data class ViewState(
        val isLoading: Boolean = false,
        val riskReputationResponse: RiskReputationResponse? = null,
    ) : mvi.ViewState

    sealed class ViewAction : mvi.ViewAction {
        class Success(val riskReputationResponse: RiskReputationResponse) : ViewAction()
        class Loading(val isLoading: Boolean) : ViewAction()
    }

    /**
     * Each call launches a new coroutine. An exception from execute or handle is caught here and
     * only turns loading off; errors is left unchanged.
     */
    fun onViewCreated() = viewModelScope.launch {
        try {
            sendAction(ViewAction.Loading(true))
            val riskReputationUseCaseResult = getRiskReputationUseCase.execute()

            riskReputationUseCaseResult.handle(
                this@RiskReputationViewModel::onSuccess,
                this@RiskReputationViewModel::onErrorHappen
            )
        } catch (e: Exception) {
            sendAction(ViewAction.Loading(false))
        }
    }
}
