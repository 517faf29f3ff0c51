/*
 * Builds the post-check sheet content shown while an order is active, as lazy-list items. The drag
 * handle, title, optional defect-photo controls, problem heading and support phone all go into one
 * header item. The defect tags come after it as separate items. The isNotLoading flag in
 * PostFeedbackScreenState picks between two endings: a shimmer placeholder at the bottom of the
 * header item, or the tag items. Only one of the two is shown for a given state. Callbacks are
 * passed straight through, and onCameraClick serves the add-defects button, the photo section and
 * the tags' second icon.
 */
package app.postfeedback.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feedback.state.PostFeedbackScreenState
import app.compose.DragHandle
import app.designsystem.ColorRes
import app.feedback.model.DefectPhoto
import app.feedback.model.FeedbackTag
import dalrodex.today.AppResourceIds
import dalrodex.today.composecore.SupportPhoneInfo
import dalrodex.today.composecore.TextStyles

private val tags = listOf(
    FeedbackTag("0", "Грязный салон", "", false, "", ""),
    FeedbackTag("1", "Плохо пахнет", "", true, "", ""),
    FeedbackTag("2", "Грязный салон", "", false, "", ""),
    FeedbackTag("3", "Плохо пахнет", "", false, "", ""),
)

@Composable
private fun TitleView(
    modifier: Modifier
) {
    // The caller's modifier comes first, so this 4dp top padding adds to the caller's own. The
    // active-order caller also passes 4dp top, which gives 8dp in total above the title.
    Text(
        modifier = modifier
            .padding(top = 4.dp)
            .testTag("FeedbackTestTags.TitleTextCanceledFeedback"),
        text = stringResource(AppResourceIds.post_check_title),
        color = colorResource(ColorRes.title_text),
        style = TextStyles.title2
    )
}

/**
 * Заголовок блока сообщения о проблемах
 */
@Composable
fun ReportAboutProblemTitle(
    modifier: Modifier
) {
    // This is also used by the finish-order loading placeholder. Only the caller's modifier sets
    // its placement and padding.
    Text(
        modifier = modifier,
        text = stringResource(AppResourceIds.report_about_problem_title),
        color = colorResource(ColorRes.title_text),
        style = TextStyles.subtitle1
    )
}

/**
 * Текст ошибки при загрузке фото
 */
@Composable
fun UploadingPhotoErrorText(modifier: Modifier) {
    // The text uses the error colour and caption style, and the caller's modifier sets all of its
    // placement.
    Text(
        modifier = modifier,
        text = stringResource(AppResourceIds.uploading_photo_error),
        color = colorResource(ColorRes.error_text),
        style = TextStyles.caption1
    )
}

/**
 * Контент Пост-чека при активной аренде
 */
fun LazyListScope.postCheckOnActiveOrderView(
    state: PostFeedbackScreenState,
    withPhoto: Boolean,
    onCameraClick: () -> Unit,
    onLeaveCommentClick: () -> Unit,
    onTagClick: (FeedbackTag) -> Unit,
    onSupportPhoneClick: () -> Unit,
    onLoadingPhotoErrorClick: (DefectPhoto) -> Unit,
    onDeletePhotoClick: (DefectPhoto) -> Unit,
) {
    // Everything down to the support phone is a single item, so it scrolls and recomposes as one
    // unit. Only the tags are separate items.
    item {
        DragHandle()
        TitleView(modifier = Modifier
            .padding(top = 4.dp)
            .padding(horizontal = 20.dp))
        // When withPhoto is false, both the add-defects button and the photo section are hidden.
        // onCameraClick still reaches the tags through onSecondIconClick.
        if (withPhoto) {
            AddDefectsButton(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .padding(horizontal = 20.dp),
                stringResId = AppResourceIds.active_order_defects_button,
                onClick = onCameraClick,
            )
            PostFeedbackPhotosSection(
                state = state,
                onCameraClick = onCameraClick,
                onLoadingPhotoErrorClick = onLoadingPhotoErrorClick,
                onDeletePhotoClick = onDeletePhotoClick
            )
        }
        ReportAboutProblemTitle(
            modifier = Modifier
                .padding(top = 26.dp)
                .padding(horizontal = 20.dp)
                .testTag("FeedbackTestTags.TextSupportInfo"),
        )
        SupportPhoneInfo(
            modifier = Modifier
                .padding(top = 8.dp)
                .padding(horizontal = 20.dp),
            phone = state.supportPhoneNumber,
            onClick = onSupportPhoneClick,
        )
        // While loading, the shimmer sits inside the header item below the support phone, and the
        // tag items below are not emitted. When isNotLoading turns true, the shimmer goes away and
        // the tags appear.
        if (state.isNotLoading.not()) {
            shimmerPostFeedbackView()
        }
    }
    if (state.isNotLoading) {
        // The tags' second icon reuses onCameraClick, so it opens the same camera flow as the
        // add-defects button.
        defectTagsItemsView(
            modifier = Modifier
                .padding(top = 12.dp)
                .padding(horizontal = 20.dp),
            state = state,
            onTagClick = onTagClick,
            onSecondIconClick = onCameraClick,
            onLeaveCommentClick = onLeaveCommentClick,
        )
    }
}
