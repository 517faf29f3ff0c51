/*
 * Loads notification messages from the repository and exposes them as a read-only load state. A
 * fetch starts as soon as the view model is created, and the screen can start more by retrying.
 * Each fetch sets Loading first, then either Content or Error.
 */
package dalrodex.today.feature.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.messages.MessagesRepository
import app.orderstate.LoadState

@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val messagesRepository: MessagesRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow<LoadState>(LoadState.Loading)
    val uiState: StateFlow<LoadState> = _uiState.asStateFlow()

    init {
        getMessages()
    }

    fun getMessages(): Job = viewModelScope.launch {
        _uiState.value = LoadState.Loading
        try {
            // getOrThrow rethrows a failed result, so it ends in the same Error branch as any
            // thrown exception.
            _uiState.value = LoadState.Content(messagesRepository.getMessages().getOrThrow())
        } catch (e: Exception) {
            _uiState.value = LoadState.Error(e)
        }
    }
}
