/*
 * Defines the closed set of receipt review events, each usable as a UiState. Signals without data
 * are objects, and signals that carry an image path, a submission, an error or a deeplink are data
 * classes.
 */
package dalrodex.today.refuel.presentation.receipt

import app.error.ui.ErrorAction
import app.error.ui.ErrorButton
import receipt.ReceiptSubmission
import app.mvi.UiState

sealed class ReceiptReviewEvent : UiState {
    data class PostReceiptToReview(val data: ReceiptSubmission) : ReceiptReviewEvent()

    object Retry : ReceiptReviewEvent()

    object Done : ReceiptReviewEvent()

    object Cancel : ReceiptReviewEvent()

    object Finish : ReceiptReviewEvent()

    object Dismiss : ReceiptReviewEvent()

    data class ShowSnackBarError(val error: String) : ReceiptReviewEvent()

    data class Preview(val imagePath: String) : ReceiptReviewEvent()

    data class ShowPreviewFromGallery(val imagePath: String) : ReceiptReviewEvent()

    /**
     * Title, text, message and button may be null, but actions is always a list. It can come
     * straight from ReceiptActionMapper.mapActions, which returns an empty list rather than null.
     */
    data class Error(
        val title: String?,
        val text: String?,
        val message: String?,
        val button: ErrorButton?,
        val actions: List<ErrorAction>,
    ) : ReceiptReviewEvent()

    data class HandleDeeplink(val deeplink: String?) : ReceiptReviewEvent()
}
