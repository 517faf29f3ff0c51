/*
 * Runs an account restore on the view model's scope and reports it as RestoreState events: loading
 * first, then success or a failure carrying the mapped error.
 */
package dalrodex.today.activities.start

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errormapping.ErrorMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.profile.repository.UserProfileRepository

class RestoreViewModel(
    private val userProfileRepository: UserProfileRepository,
    private val errorHandler: ErrorMapper,
) : ViewModel() {

    /**
     * With no replay or buffer, events emitted while nothing collects are dropped, so collect
     * before calling restoreAccount.
     */
    private val events = MutableSharedFlow<RestoreState>()

    val uiState: SharedFlow<RestoreState> = events.asSharedFlow()

    fun restoreAccount(): Job = viewModelScope.launch {
        events.emit(RestoreState.LoadingState)
        try {
            // getOrThrow turns a failed Result into an exception, so both failure paths reach the
            // same catch.
            userProfileRepository.restoreAccount().getOrThrow()
            events.emit(RestoreState.SuccessState)
        } catch (e: Exception) {
            events.emit(RestoreState.FailureState(errorHandler.toErrorResponse(e)))
        }
    }
}
