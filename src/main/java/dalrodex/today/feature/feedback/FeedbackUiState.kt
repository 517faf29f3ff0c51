/*
 * Immutable snapshot of the feedback form; the view model replaces it via copy on changes.
 */
package dalrodex.today.feature.feedback

internal data class FeedbackUiState(
  val photos: List<String>,
  val photoPath: String,
  val openAddPhotoDialog: Boolean,
  val enableButton: Boolean,
  val loading: Boolean,
  val error: Exception?,
  val success: Boolean,
  val message: String,
)
