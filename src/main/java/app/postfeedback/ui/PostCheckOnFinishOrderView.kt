/*
 * Builds the post-check sheet content shown when an order finishes, as lazy-list items. While the
 * state is loading, it emits one placeholder item and returns early. Otherwise it emits the
 * detalization rows, then an optional GarmeTorBlock item, then either the success or the failure
 * trip content, chosen by ridingTimeEnded. isNewTorraBexFlow only trims the placeholder and is
 * passed on to the success content.
 */
package app.postfeedback.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.DragHandle
import app.feedback.state.PostFeedbackScreenState
import garmetor.GarmeTorBlock
import app.feedback.model.DefectPhoto
import app.feedback.model.FeedbackTag
import dalrodex.today.AppResourceIds

/**
 * Контент Пост-чека при завершении аренды
 */
fun LazyListScope.postCheckOnFinishOrderView(
    isNewTorraBexFlow: Boolean,
    state: PostFeedbackScreenState,
    onSupportPhoneClick: () -> Unit,
    onLoadingPhotoErrorClick: (DefectPhoto) -> Unit,
    onDeletePhotoClick: (DefectPhoto) -> Unit,
    onCameraClick: () -> Unit,
    onLeaveCommentClick: () -> Unit,
    onTagClick: (FeedbackTag) -> Unit,
    onGarmeTorBlockClick: () -> Unit,
    onGarmeTorInfoIconClick: () -> Unit,
    onGarmeTorActionButtonClick: (String, String) -> Unit
) {
    // The drag handle item is emitted first, in both the loading and the loaded branches.
    item {
        DragHandle()
    }
    if (state.isNotLoading.not()) {
        item {
            shimmerPostCheckView()
            // When isNewTorraBexFlow is true, the placeholder skips the add-defects button and the
            // photo hint. It goes straight from the shimmer to the problem heading.
            if (isNewTorraBexFlow.not()) {
                AddDefectsButton(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 20.dp, end = 20.dp),
                    stringResId = AppResourceIds.finish_order_defects_button,
                    onClick = onCameraClick
                )
                AddPhotosForLoadingAndCameraErrorView(
                    modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp)
                )
            }
            ReportAboutProblemTitle(
                modifier = Modifier
                    .padding(start = 20.dp, top = 26.dp, end = 20.dp)
            )
            shimmerPostFeedbackView()
        }
        // Without this return, the detalization and trip content would also be emitted below the
        // placeholder while loading.
        return
    }
    // The DTO can be null; a null reaches postCheckDetalization as null, and the success check below
    // treats null as not successful.
    val orderDetalization = state.orderDetalizationDto
    postCheckDetalization(orderDetalization?.rows)
    // The block is its own item, placed between the detalization rows and the trip content. It is
    // omitted entirely when garmeTor is null.
    if (state.garmeTor != null) {
        item {
            GarmeTorBlock(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                model = state.garmeTor,
                onExpandClick = onGarmeTorBlockClick,
                onActionClick = onGarmeTorInfoIconClick,
                onInfoClick = onGarmeTorActionButtonClick
            )
        }
    }
    // A null DTO, or an unsuccessful one (riding time not ended: a cancelled rent), falls through to
    // the failure content, which gets no support-phone handler or flow flag.
    if (state.orderDetalizationDto?.ridingTimeEnded == true) {
        // These arguments are positional. Reordering parameters of the same type in this function
        // (the () -> Unit callbacks, or the two (DefectPhoto) -> Unit ones) would still compile
        // but would swap the handlers.
        postCheckAfterSuccessTripView(
            state,
            isNewTorraBexFlow,
            onSupportPhoneClick,
            onCameraClick,
            onLoadingPhotoErrorClick,
            onDeletePhotoClick,
            onLeaveCommentClick,
            onTagClick
        )
    } else {
        // The order here differs from the success call: the camera, comment and tag callbacks come
        // before the two photo callbacks.
        postCheckAfterFailureTripView(
            state,
            onCameraClick,
            onLeaveCommentClick,
            onTagClick,
            onLoadingPhotoErrorClick,
            onDeletePhotoClick
        )
    }
}
