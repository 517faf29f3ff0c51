/*
 * Builds the lazy-list content of the post-trip feedback screen for a failed trip. Items are added
 * in a fixed order: a logo, the defect tag items (only when the state is not loading), the photo
 * section, and an email-address item. The function keeps no state of its own and passes the
 * callbacks straight to the child views. It also provides two description composables: one shows
 * plain text, the other hosts a classic emoji view.
 */
package app.postfeedback.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.designsystem.ColorRes
import com.vanniktech.emoji.EmojiTextView
import app.feedback.model.DefectPhoto
import app.feedback.model.FeedbackTag
import app.feedback.state.PostFeedbackScreenState
import app.helpers.DpUtils
import dalrodex.today.composecore.TextStyles

fun LazyListScope.postCheckAfterFailureTripView(
    state: PostFeedbackScreenState,
    onCameraClick: () -> Unit,
    onLeaveCommentClick: () -> Unit,
    onTagClick: (FeedbackTag) -> Unit,
    onLoadingPhotoErrorClick: (DefectPhoto) -> Unit,
    onDeletePhotoClick: (DefectPhoto) -> Unit,
) {
    // The logo is added before the loading check, so it shows in every state.
    item { AddLogoItem() }

    // Top padding is applied first and horizontal padding second, so every tag item gets 12 dp
    // above and 20 dp on each side.
    val innerPadding = Modifier
        .padding(top = 12.dp)
        .padding(horizontal = 20.dp)

    // While loading, no tag items are emitted at all, so the photo section sits directly under the
    // logo.
    if (state.isNotLoading) {
        // Bottom spacing is turned off here. The camera callback also serves as the tag view's
        // second-icon action.
        defectTagsItemsView(
            modifier = innerPadding,
            state = state,
            isNeedAddBottomSpace = false,
            onTagClick = onTagClick,
            onSecondIconClick = onCameraClick,
            onLeaveCommentClick = onLeaveCommentClick
        )
    }

    // The photo section is added whether or not the state is loading.
    item {
        PostFeedbackPhotosSection(
            state = state,
            onCameraClick = onCameraClick,
            onLoadingPhotoErrorClick = onLoadingPhotoErrorClick,
            onDeletePhotoClick = onDeletePhotoClick,
        )
    }

    item { AddAddressToEmailItem() }
}

@Composable
fun AddDescription(modifier: Modifier, text: String) {
    // UI tests look this text up by the fixed test tag.
    Text(
        text = text,
        modifier = modifier
            .padding(horizontal = 20.dp)
            .testTag("FeedbackTestTags.TitleText"),
        color = colorResource(id = ColorRes.neutral600),
        style = TextStyles.subtitle1
    )
}

@Composable
fun AddDescriptionWithEmoji(modifier: Modifier, title: String, text: String) {
    // The 20 dp horizontal padding is added after whatever the caller's modifier already holds.
    Column(modifier = modifier.padding(horizontal = 20.dp)) {
        Text(
            modifier = Modifier,
            text = title,
            color = colorResource(id = ColorRes.neutral600),
            style = TextStyles.subtitle1
        )
        // EmojiTextView is a classic View, so it is hosted through AndroidView; the factory runs
        // once, and later changes to text are pushed to the view in update.
        AndroidView(
            modifier = Modifier.padding(top = 4.dp),
            factory = { context ->
                EmojiTextView(context).apply {
                    // DpUtils converts 20 dp to pixels for this view's context before the emoji
                    // size is set.
                    setEmojiSize(DpUtils.dpToPx(20, context))
                    this.text = text
                    // Setting the content description to null means the view adds no separate
                    // accessibility description.
                    this.contentDescription = null
                }
            },
            update = { view ->
                view.text = text
            },
        )
    }
}
