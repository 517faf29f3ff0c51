/*
 * Shows the message list as a read-only StateFlow. Calling start logs an analytics event and then
 * launches a load in viewModelScope. When the load returns, its result replaces the whole state.
 */
package dalrodex.today.presenters.other

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import messages.MessagesRepository
import notifications.MessagesState

class NotificationsViewModel(
    private val messagesRepository: MessagesRepository,
    private val notificationAnalyticLogsTracker: AnalyticsTracker,
) : ViewModel() {

    /**
     * Starts with an empty message list, so collectors get a value before the first load finishes.
     */
    private val mutableState: MutableStateFlow<MessagesState> =
        MutableStateFlow(MessagesState(emptyList()))
    val state: StateFlow<MessagesState> = mutableState.asStateFlow()

    fun start() {
        notificationAnalyticLogsTracker.logNotificationsOpened()
        getMessages()
    }

    private fun getMessages() = viewModelScope.launch {
        mutableState.value = messagesRepository.getMessages()
    }

}
