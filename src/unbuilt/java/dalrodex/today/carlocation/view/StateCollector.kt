/*
 * Maps the two known error kinds to sheet.showError calls, passing the decline button's title as
 * the second argument in both.
 */
package dalrodex.today.carlocation.view

import carlocation3.CarLocationError
import carlocation3.CarLocationState
import kotlinx.coroutines.flow.FlowCollector
import dalrodex.today.AppResourceIds

/**
 * Shows an error in the bottom sheet when the collected state carries one.
 */
internal class StateCollector(private val sheet: CarLocationBottomSheet) : FlowCollector<CarLocationState> {
    override suspend fun emit(value: CarLocationState) {
        val error = value.error
        // A message error shows its own text, and an unknown error shows the app's generic
        // unknownError string; any other error, or null, shows nothing.
        when (error) {
            is CarLocationError.MessageError -> sheet.showError(error.message, value.declineButton.title)
            is CarLocationError.UnknownError -> sheet.showError(sheet.getString(AppResourceIds.unknownError), value.declineButton.title)
            else -> Unit
        }
    }
}
