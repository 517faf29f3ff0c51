/*
 * Holds the post-feedback screen's UI state as an immutable value implementing UiState. The
 * defaults describe a screen that is loading and has no data, no error, no comment text and no
 * open dialog or bottom sheet.
 */
package app.feedback.state

import app.mvi.UiState
import garmetor.GarmeTorUiModel
import app.feedback.domain.OrderState
import app.feedback.model.DefectPhoto
import app.feedback.model.FeedbackTag
import app.feedback.model.OrderDetalization
import dalrodex.today.api.response.ErrorResponse

/**
 * isLoading is the only flag that defaults to true, so a state built with no arguments shows only
 * the loading state.
 */
data class PostFeedbackScreenState(
    val isLoading: Boolean = true,
    val isLoadingFeedback: Boolean = false,
    val allTags: List<FeedbackTag> = emptyList(),
    val photosCount: Int? = null,
    val orderDetalizationDto: OrderDetalization? = null,
    val garmeTor: GarmeTorUiModel? = null,
    val orderState: OrderState? = null,
    val prevFeedbackPhotosUrl: List<DefectPhoto>? = null,
    val supportPhoneNumber: String? = null,
    val reactionTitle: String? = null,
    val reactionDescription: String? = null,
    val prevFeedbackTags: List<FeedbackTag> = emptyList(),
    val prevFeedbackComment: String? = null,
    val photos: List<DefectPhoto> = emptyList(),
    val error: ErrorResponse? = null,
    val commentDialogVisibilityState: Boolean = false,
    val commentState: String = "",
    val isNeedToFinish: Boolean = false,
    val isAvailableToSaveFeedback: Boolean = false,
    val garmeTorDetailsBottomSheetVisible: Boolean = false,
) : UiState {
    /**
     * Computed once per instance from isLoading, and each copy builds a new instance, so it always
     * matches isLoading; being outside the constructor, it is left out of equals, hashCode and
     * toString.
     */
    val isNotLoading: Boolean = !isLoading
}
