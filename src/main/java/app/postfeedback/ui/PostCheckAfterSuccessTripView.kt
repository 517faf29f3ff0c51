/*
 * Builds the lazy-list content of the post-trip feedback screen for a successful trip. The first
 * item changes with isNewTorraBexFlow: when it is false, the item shows the photo section and then
 * the problem title. When it is true, it shows the title and then the support phone block. Defect
 * tag items follow only when the state is not loading.
 */
package app.postfeedback.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feedback.model.DefectPhoto
import app.feedback.model.FeedbackTag
import app.feedback.state.PostFeedbackScreenState
import dalrodex.today.AppResourceIds
import dalrodex.today.composecore.SupportPhoneInfo

fun LazyListScope.postCheckAfterSuccessTripView(
    state: PostFeedbackScreenState,
    isNewTorraBexFlow: Boolean,
    onSupportPhoneClick: () -> Unit,
    onCameraClick: () -> Unit,
    onLoadingPhotoErrorClick: (DefectPhoto) -> Unit,
    onDeletePhotoClick: (DefectPhoto) -> Unit,
    onLeaveCommentClick: () -> Unit,
    onTagClick: (FeedbackTag) -> Unit,
) {
    item {
        // The photos and the support phone are mutually exclusive, because the two checks test
        // opposite values of the same flag.
        if (!isNewTorraBexFlow) {
            PostFeedbackPhotosSection(
                state = state,
                onCameraClick = onCameraClick,
                onLoadingPhotoErrorClick = onLoadingPhotoErrorClick,
                onDeletePhotoClick = onDeletePhotoClick,
            )
        }

        // The title is shown in both flows, with 26 dp above it.
        ReportAboutProblemTitle(modifier = Modifier.padding(top = 26.dp).padding(horizontal = 20.dp))

        if (isNewTorraBexFlow) {
            // The phone number comes from the state, and the caption comes from string resources.
            SupportPhoneInfo(
                modifier = Modifier.padding(start = 20.dp, top = 8.dp, end = 20.dp),
                phone = state.supportPhoneNumber,
                onClick = onSupportPhoneClick,
                text = stringResource(id = AppResourceIds.supportPhoneDescription)
            )
        }
    }

    // The bottom-space argument is left out here, so the tag view's default applies. The camera
    // callback is reused as the second-icon action.
    if (state.isNotLoading) {
        defectTagsItemsView(
            modifier = Modifier
                .padding(top = 12.dp)
                .padding(horizontal = 20.dp),
            state = state,
            onTagClick = onTagClick,
            onSecondIconClick = onCameraClick,
            onLeaveCommentClick = onLeaveCommentClick
        )
    }
}
