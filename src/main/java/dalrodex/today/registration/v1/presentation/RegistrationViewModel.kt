/*
 * Lets the screen clear the saved document timestamp by running the removal use case in the
 * background.
 */
package dalrodex.today.registration.v1.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import documents.RemoveDocumentTimestampUseCase
import kotlinx.coroutines.launch

class RegistrationViewModel(
    private val removeDocumentTimestampUseCase: RemoveDocumentTimestampUseCase
) : ViewModel() {

    /**
     * Returns the launched Job, which is cancelled if the view model is cleared.
     */
    fun onResetDocumentTimestamp() = viewModelScope.launch {
        removeDocumentTimestampUseCase.execute()
    }

}
