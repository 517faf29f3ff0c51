/*
 * Extends the app's base view model so each error also reaches two replaying shared flows: a
 * BaseResponse built from the throwable, and an ErrorResponse from the injected mapper.
 */
package app.presentation

import app.errormapping.ErrorMapper
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import dalrodex.today.api.response.BaseResponse
import dalrodex.today.api.response.ErrorResponse

abstract class BaseViewModel<ViewState : mvi.ViewState, ViewAction : mvi.ViewAction>(initialViewState: ViewState) :
    app.viewmodel.BaseViewModel<ViewState, ViewAction>(initialViewState) {
    /**
     * Must be assigned before onError runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var errorMapper: ErrorMapper

    // Keeps only the latest error for late subscribers
    val errorFlow = MutableSharedFlow<ErrorResponse>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val responseFlow = MutableSharedFlow<BaseResponse>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // With replay 1 and DROP_OLDEST, tryEmit never suspends and always succeeds, replacing any
        // earlier value.
        responseFlow.tryEmit(BaseResponse.fromThrowable(throwable))
        val errorResponse = errorMapper.toErrorResponse(throwable)
        errorFlow.tryEmit(errorResponse)
    }
}
