/*
 * Gives the screen a document verification deadline in epoch milliseconds, loaded once when the
 * view model is created. If none is stored, it sets a deadline three hours ahead and saves it, so
 * later instances read the same value.
 */
package dalrodex.today.registration.v1.presentation.status

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import documents.GetDocumentVerificationTimestampUseCase
import documents.SaveDocumentVerificationTimestampUseCase
import kotlinx.coroutines.launch
import java.time.Instant

class RegistrationStatusViewModel(
    private val documentVerificationTimestampUseCase: GetDocumentVerificationTimestampUseCase,
    private val saveTimestampUseCase: SaveDocumentVerificationTimestampUseCase
) : ViewModel() {

    private val mutableTimestamp = MutableLiveData<Long>()
    val timestamp: LiveData<Long> = mutableTimestamp

    init {
        viewModelScope.launch {
            val savedTimestamp = documentVerificationTimestampUseCase.execute()
            val timestamp = if (savedTimestamp != null) {
                savedTimestamp
            } else {
                // No saved timestamp yet: three hours from now, persisted for later
                val newTimestamp = (3_600_000 * 3) + Instant.now().toEpochMilli()
                saveTimestampUseCase.execute(newTimestamp)
                newTimestamp
            }
            // This runs on the main thread through viewModelScope, and observers get no value
            // until loading finishes.
            mutableTimestamp.value = timestamp
        }
    }
}
