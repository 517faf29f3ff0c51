/*
 * Keeps the feedback form's state and sends it. Photos, photo path, message and button flag are
 * mirrored into SavedStateHandle, while dialog, loading, error and success flags live only in the
 * StateFlow. Photo edits also update selectedPhotos, whose files a successful send hands to the
 * repository's deleteFiles.
 */
package dalrodex.today.feature.feedback

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.support.FeedbackRepository
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class FeedbackViewModel(
  private val supportRepository: FeedbackRepository,
  private val feedbackAnalyticTracker: FeedbackAnalyticsTracker,
  private val savedStateHandle: SavedStateHandle
) : ViewModel() {

  companion object {
    private const val PHOTOS_KEY = "PHOTOS_KEY"
    private const val PHOTO_PATH_KEY = "PHOTO_PATH_KEY"
    private const val MESSAGE_KEY = "MESSAGE_KEY"
    private const val BUTTON_STATE_KEY = "BUTTON_STATE_KEY"
  }

  /**
   * Rebuilds the form from saved state; transient flags always restart as false or null.
   */
  private val mutableUiState = MutableStateFlow(
    FeedbackUiState(
      photos = savedStateHandle.get<List<String>>(PHOTOS_KEY) ?: emptyList(),
      photoPath = savedStateHandle[PHOTO_PATH_KEY] ?: "",
      message = savedStateHandle[MESSAGE_KEY] ?: "",
      enableButton = savedStateHandle[BUTTON_STATE_KEY] ?: false,
      openAddPhotoDialog = false,
      loading = false,
      error = null,
      success = false
    )
  )

  /**
   * Starts with the restored photos; only addPhoto and removePhoto assign it, and
   * submitPhotos reads it.
   */
  private var selectedPhotos = savedStateHandle.get<List<String>>(PHOTOS_KEY) ?: emptyList()

  val uiState = mutableUiState.asStateFlow()

  fun onBackPressed() = feedbackAnalyticTracker.trackBackButton()

  init {
    // Runs once per ViewModel instance, so a retained instance does not log the appearance again.
    feedbackAnalyticTracker.trackAppealScreenAppeared()
  }

  /**
   * Appends without checking for duplicates, so adding "a" twice gives ["a", "a"]; the dialog is
   * closed in the same update.
   */
  fun addPhoto(path: String) {
    mutableUiState.update { uiState ->
      selectedPhotos = uiState.photos + path
      savedStateHandle[PHOTOS_KEY] = selectedPhotos
      uiState.copy(photos = selectedPhotos, openAddPhotoDialog = false)
    }
  }

  fun removePhoto(path: String) {
    // List minus an element drops only its first occurrence: ["a", "a"] minus "a" leaves ["a"].
    mutableUiState.update { uiState ->
      selectedPhotos = uiState.photos - path
      savedStateHandle[PHOTOS_KEY] = selectedPhotos
      uiState.copy(photos = selectedPhotos)
    }
    // The file is deleted from disk whether or not the path was in the list.
    File(path).delete()
  }

  fun submitPhotos() {
    // Deletes the files behind the current selection; nothing here clears selectedPhotos or the
    // state's photo list.
    supportRepository.deleteFiles(selectedPhotos)
  }

  fun showAddPhotoDialog() {
    mutableUiState.update { uiState ->
      uiState.copy(openAddPhotoDialog = true)
    }
  }

  fun dismissAddPhotoDialog() {
    mutableUiState.update { uiState ->
      uiState.copy(openAddPhotoDialog = false)
    }
  }

  fun clearError() {
    mutableUiState.update { it.copy(error = null) }
  }

  fun onPhotoPathChanged(path: String) {
    savedStateHandle[PHOTO_PATH_KEY] = path
    mutableUiState.update { it.copy(photoPath = path) }
  }

  fun onMessageChanged(message: String) {
    // The send button is enabled once the message is longer than four characters.
    val enableButton = message.length > 4
    savedStateHandle[MESSAGE_KEY] = message
    savedStateHandle[BUTTON_STATE_KEY] = enableButton
    mutableUiState.update {
      it.copy(enableButton = enableButton, message = message)
    }
  }

  /** Empties the form (text and photos) and its saved copy. */
  fun onClearForm() {
    selectedPhotos = emptyList()
    // Removing the keys makes a later restore fall back to the same defaults as a fresh start.
    listOf(PHOTOS_KEY, PHOTO_PATH_KEY, MESSAGE_KEY, BUTTON_STATE_KEY).forEach { savedStateHandle.remove<Any>(it) }
    mutableUiState.update { it.copy(photos = emptyList(), photoPath = "", message = "", enableButton = false) }
  }

  /** Drops the dialog, loading, error and success marks. */
  fun onClearState() {
    mutableUiState.update { it.copy(openAddPhotoDialog = false, loading = false, error = null, success = false) }
  }

  fun onSendFeedback(message: String, photos: List<String>) {
    // The message is non-null here, so the tracker always adds the message text, even when empty.
    feedbackAnalyticTracker.trackSendAppealTapped(
      photoFlg = photos.isNotEmpty(),
      messageFlg = message.isNotEmpty(),
      message = message,
    )
    mutableUiState.update { it.copy(loading = true) }
    viewModelScope.launch {
      try {
        // The repository reports failures through Result; rethrow them to reach the catch below.
        supportRepository.sendFeedback(message, photos).getOrThrow()
        // Runs only after a successful send; it deletes selectedPhotos, which may differ from the
        // photos argument.
        submitPhotos()
        mutableUiState.update { state -> state.copy(loading = false, success = true) }
      } catch (e: Exception) {
        // The error stays in state until clearError or onClearState removes it; loading is reset
        // either way.
        mutableUiState.update { state -> state.copy(loading = false, error = e) }
      }
    }
  }
}
