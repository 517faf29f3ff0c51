/*
 * Drives a registration waiting screen from the server's registration status. Both start and
 * refreshTimer fetch the status. If it has a start time, the state gets the milliseconds left
 * until that start plus the timeout; otherwise it gets the next step. Only start also stores the
 * user id, may load the timer story, and listens to notifications, each of which re-fetches the
 * status. Every update passes through reduce as an action, and errors go out once through
 * errorEvent.
 */
package dalrodex.today.registration.presentation.timer

import androidx.lifecycle.viewModelScope
import app.config2.FeatureFlag
import app.errormapping.ErrorMapper
import app.notification.NotificationRepository
import app.stories.StoriesFacade
import app.viewmodel.BaseViewModel
import core.SingleLiveEvent
import app.story.Story
import kotlinx.coroutines.launch
import repository.ConfigRepository
import registration.usecase.FetchRegistrationStatusUseCase
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import storyusecase.GetStoryByCodeUseCase
import dalrodex.today.api.response.ErrorResponse

class TimerVerificationViewModel(
    private val getTimerUseCase: FetchRegistrationStatusUseCase,
    private val errorHandler: ErrorMapper,
    private val getStoryByCodeUseCase: GetStoryByCodeUseCase,
    private val configRepository: ConfigRepository,
    private val notificationsRepository: NotificationRepository,
) :
    BaseViewModel<TimerVerificationViewModel.ViewState, TimerVerificationViewModel.ViewAction>(ViewState()) {

    /**
     * Carries each failure mapped by errorHandler, from both getTimer and the notification
     * listener, as a one-shot event.
     */
    val errorEvent = SingleLiveEvent<ErrorResponse>()

    /**
     * Each action replaces exactly one field of the current state through copy and leaves the
     * others unchanged.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.NextStepAction -> currentState.copy(nextStep = viewAction.step)
            is ViewAction.ShowLoaderAction -> currentState.copy(showLoader = viewAction.showLoader)
            is ViewAction.TimeLeftAction -> currentState.copy(timerLeft = viewAction.timeLeft)
            is ViewAction.StoryLoadedAction -> currentState.copy(story = viewAction.story)
        }
    }

    /**
     * Meant to be called once per screen: each call starts another notification collector that
     * lives as long as viewModelScope.
     */
    fun start() {
        getTimer(true)
        checkNotifications()
    }

    /**
     * Fetches the status again without saving the user id or reloading the story.
     */
    fun refreshTimer() {
        getTimer(false)
    }

    fun clearStory() {
        sendAction(ViewAction.StoryLoadedAction(null))
    }

    private fun saveUserId(userId: String?) {
        StoriesFacade.setUserSettings(userId)
    }

    private fun checkNotifications() = viewModelScope.launch {
        // A missing startedAt on a fetch triggered by a notification means the wait is over, so
        // the next step is pushed; the loader is touched only if the fetch fails.
        notificationsRepository.observeNotifications().collect {
            try {
                val timerResponse = getTimerUseCase.fetchRegistrationStatus()
                if (timerResponse.startedAt == null) {
                    sendAction(ViewAction.NextStepAction(timerResponse.nextStep))
                }
            } catch (error: Exception) {
                errorEvent.value = errorHandler.toErrorResponse(error)
                sendAction(ViewAction.ShowLoaderAction(false))
            }
        }
    }

    // Failures while loading the onboarding story are ignored.
    private fun getStory() = viewModelScope.launch {
        runCatching {
            if (configRepository.isFeatureEnabled(FeatureFlag.IS_FIRST_STAGE_ONBOARDING)) {
                val story = getStoryByCodeUseCase("timer").getOrThrow()
                sendAction(ViewAction.StoryLoadedAction(story))
            }
        }
    }

    private fun getTimer(saveUser: Boolean) {
        // Sent before launching, so the loader shows before the request starts.
        sendAction(ViewAction.ShowLoaderAction(true))
        viewModelScope.launch {
            try {
                val timerResponse = getTimerUseCase.fetchRegistrationStatus()
                sendAction(ViewAction.ShowLoaderAction(false))
                if (timerResponse.startedAt != null) {
                    // Seconds left until start time plus timeout, relative to now in UTC.
                    val timerBrs = OffsetDateTime.parse(timerResponse.startedAt).plus(Duration.ofSeconds(timerResponse.timeoutSeconds)).toEpochSecond() - OffsetDateTime.now(ZoneOffset.UTC).toEpochSecond()
                    sendAction(ViewAction.TimeLeftAction(timerBrs * 1000))
                    if (saveUser){
                        saveUserId(timerResponse.userId)
                        getStory()
                    }
                } else {
                    sendAction(ViewAction.NextStepAction(timerResponse.nextStep))
                }
            } catch (error: Exception) {
                errorEvent.value = errorHandler.toErrorResponse(error)
                sendAction(ViewAction.ShowLoaderAction(false))
            }
        }
    }


    sealed class ViewAction : mvi.ViewAction {
        class ShowLoaderAction(val showLoader: Boolean) : ViewAction()
        class NextStepAction(val step: String) : ViewAction()
        class TimeLeftAction(val timeLeft: Long) : ViewAction()
        class StoryLoadedAction(val story: Story?) : ViewAction()
    }

    /**
     * timerLeft is in milliseconds and stays -1 until a start time has been received.
     */
    data class ViewState(
        val showLoader: Boolean = false,
        val nextStep: String = "",
        val timerLeft: Long = -1,
        val story: Story? = null
    ) : mvi.ViewState
}
