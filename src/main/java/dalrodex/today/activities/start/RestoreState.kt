/*
 * The three outcomes of an account restore: success, loading, or a failure carrying the error
 * response.
 */
package dalrodex.today.activities.start

import dalrodex.today.api.response.ErrorResponse

sealed class RestoreState {

    object SuccessState : RestoreState()

    object LoadingState : RestoreState()

    class FailureState(val error: ErrorResponse) : RestoreState()
}
