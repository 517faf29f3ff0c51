/*
 * Keeps the camera screen's state, which is the list of captured photo paths and whether images
 * should be saved, inside a private store that turns events into new states. Both the public
 * addPhoto call and the startup load go through dispatch, which passes each event to the store's
 * reduce. The screen reads the result from state, which exposes the store's flow. On creation a
 * coroutine reads the stored preference and dispatches it, so saveImage keeps its default of true
 * until that read finishes.
 */
package dalrodex.today.postfeedback.presentation.camera

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.mvi.BaseViewModel
import app.mvi.MviStore
import app.mvi.UiEvent
import app.mvi.UiState
import app.settings.SaveImagePreferenceRepository

class PostFeedbackCameraViewModel(
    private val saveImagePreferenceRepository: SaveImagePreferenceRepository
) : BaseViewModel<PostFeedbackCameraViewModel.ScreenState, PostFeedbackCameraViewModel.ScreenEvent>() {

    private val screenStore = ScreenStateStore(ScreenState())

    init {
        // Load the stored "save image" preference into the screen state
        viewModelScope.launch {
            val shouldSaveImage = saveImagePreferenceRepository.isSaveImageEnabled()
            dispatch(ScreenEvent.SaveImageChanged(shouldSaveImage))
        }
    }

    private fun dispatch(event: ScreenEvent) {
        screenStore.dispatch(event)
    }

    /**
     * Paths are appended in call order, and nothing removes duplicates, so adding the same path
     * twice lists it twice.
     */
    fun addPhoto(path: String) {
        dispatch(ScreenEvent.AddPhoto(path))
    }

    override val state: StateFlow<ScreenState>
        get() = screenStore.state

    data class ScreenState(
        val photos: List<String> = emptyList(),
        val saveImage: Boolean = true
    ) : UiState

    sealed class ScreenEvent : UiEvent {
        class SaveImageChanged(val shouldSave: Boolean) : ScreenEvent()
        class AddPhoto(val path: String) : ScreenEvent()
    }

    private class ScreenStateStore(initial: ScreenState) : MviStore<ScreenState, ScreenEvent>(initial) {
        /**
         * Each branch copies oldState and changes one field, so the other field carries over. For
         * example, photos [a] with AddPhoto(b) gives [a, b] and leaves saveImage unchanged.
         */
        override fun reduce(oldState: ScreenState, event: ScreenEvent) {
            when (event) {
                is ScreenEvent.AddPhoto -> setState(
                    oldState.copy(
                        photos = oldState.photos + event.path
                    )
                )
                is ScreenEvent.SaveImageChanged -> setState(
                    oldState.copy(
                        saveImage = event.shouldSave
                    )
                )
            }
        }
    }

}
