/*
 * Adds the tag selection section of the feedback screen to a lazy list. It emits one chip per tag
 * from `PostFeedbackScreenState.allTags`, then a comment chip, then an optional 24dp spacer. Chips
 * only report clicks through the callbacks; selection and comment text are read from the passed
 * state.
 */
package app.postfeedback.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.component.chipWithIconAndText
import app.designsystem.DrawableResources
import app.feedback.model.FeedbackTag
import app.feedback.state.PostFeedbackScreenState
import dalrodex.today.AppResourceIds

/** Секция выбора ТЭГов **/
fun LazyListScope.defectTagsItemsView(
    modifier: Modifier,
    state: PostFeedbackScreenState,
    isNeedAddBottomSpace: Boolean = true,
    onTagClick: (tag: FeedbackTag) -> Unit,
    onSecondIconClick: () -> Unit = {},
    onLeaveCommentClick: () -> Unit
) {
    // Each chip gets a test tag built from its position, for example
    // "FeedbackTestTags.TagFeedback0" for the first, and the same modifier is shared by all chips.
    state.allTags.forEachIndexed { index, tag ->
        item {
            chipWithIconAndText(
                modifier = modifier.testTag(
                    "FeedbackTestTags.TagFeedback$index"
                ),
                text = tag.text,
                icon = tag.icon,
                secondIconRes = if (tag.photo && tag.selected) DrawableResources.tagSelectedIcon else null,
                isSelected = tag.selected,
                onSecondIconClick = onSecondIconClick,
                onClick = { onTagClick.invoke(tag) },
            )
        }
    }
    // The comment chip is added even when there are no tags.
    item {
        CommentSection(
            modifier = modifier,
            isCommentBlank = state.commentState.isBlank(),
            onLeaveCommentClick = onLeaveCommentClick
        )
    }

    // With the default true, the section ends with a 24dp gap.
    if (isNeedAddBottomSpace) item { Spacer(modifier = Modifier.height(24.dp)) }
}

/**
 * A blank comment shows the empty label unselected; any non-blank text switches to the filled
 * label and the selected look.
 */
@Composable
private fun CommentSection(
    modifier: Modifier,
    isCommentBlank: Boolean,
    onLeaveCommentClick: () -> Unit,
) = chipWithIconAndText(
    modifier = modifier,
    text = stringResource(
        if (isCommentBlank) AppResourceIds.commentEmptyLabel else AppResourceIds.commentFilledLabel
    ),
    iconRes = DrawableResources.commentIcon,
    isSelected = !isCommentBlank,
    onClick = onLeaveCommentClick,
)
