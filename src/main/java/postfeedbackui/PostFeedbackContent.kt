package postfeedbackui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feedback.domain.OrderState
import app.feedback.model.DefectPhoto
import app.feedback.model.FeedbackTag
import app.feedback.state.PostFeedbackScreenState
import app.ui.component.GreyPrimaryButton
import app.ui.component.PrimaryButton
import app.ui.component.TextParameters
import dalrodex.today.R
import garmetor.GarmeTorBlock
import garmetor.GarmeTorDetailsBottomSheet
import upload.model.UploadState
import ui.theme.CitydriveTheme as AppTheme

/**
 * The post-trip feedback sheet's content: the receipt of a finished order or the problem title
 * of an active one, the lost-benefit block, the rent state's tags, the defect photos, the comment,
 * the support call and the send button.
 *
 * onCommentChanged gets a link of the lost-benefit details and its text; onChildScreenOpen the
 * lost-benefit action's link.
 */
@Composable
fun renderContent(
    fromNewFlow: Boolean,
    state: PostFeedbackScreenState,
    isFinishState: Boolean,
    showSupportAction: Boolean,
    onCallSupport: () -> Unit,
    onErrorRetry: (DefectPhoto) -> Unit,
    onPhotoRemove: (DefectPhoto) -> Unit,
    onAddPhotoClick: () -> Unit,
    onSendClick: () -> Unit,
    onCommentClick: () -> Unit,
    onTagClick: (FeedbackTag) -> Unit,
    onExpand: () -> Unit,
    onOpenDamage: () -> Unit,
    onCloseDamageSheet: () -> Unit,
    onCommentChanged: (String, String) -> Unit,
    onChildScreenOpen: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(AppTheme.colors.background.primary)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (state.isLoading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            return@Column
        }
        val detalization = state.orderDetalizationDto
        if (state.orderState != OrderState.ACTIVE_RENT && (isFinishState || fromNewFlow) && detalization != null) {
            detalization.title?.let { Text(it, style = AppTheme.typography.title2, color = AppTheme.colors.text.primary) }
            detalization.description?.let { Text(it, style = AppTheme.typography.body, color = AppTheme.colors.text.secondary) }
            detalization.rows.forEach { row ->
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(row.left?.text.orEmpty(), style = AppTheme.typography.body, color = AppTheme.colors.text.primary)
                    Text(row.right?.text.orEmpty(), style = AppTheme.typography.body, color = AppTheme.colors.text.primary)
                }
            }
        } else {
            Text(
                stringResource(R.string.post_feedback_title),
                style = AppTheme.typography.title2,
                color = AppTheme.colors.text.primary,
            )
        }
        state.garmeTor?.let { garmeTor ->
            GarmeTorBlock(
                model = garmeTor,
                onExpandClick = onExpand,
                onActionClick = { garmeTor.actionButton?.link?.let(onChildScreenOpen) },
                onInfoClick = { _, _ -> onOpenDamage() },
            )
            val details = garmeTor.details
            if (state.garmeTorDetailsBottomSheetVisible && details != null) {
                GarmeTorDetailsBottomSheet(
                    details = details,
                    onLinkClick = { link -> onCommentChanged(link, details.title.orEmpty()) },
                    onDismiss = onCloseDamageSheet,
                )
            }
        }
        state.allTags.forEach { tag ->
            Text(
                text = (if (tag.selected) "✓ " else "") + tag.text,
                style = AppTheme.typography.body,
                color = AppTheme.colors.text.primary,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onTagClick(tag) }
                    .padding(vertical = 8.dp),
            )
        }
        state.photos.forEach { photo ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(
                    text = stringResource(
                        when (photo.uploadState) {
                            UploadState.COMPLETE -> R.string.post_feedback_photo_ready
                            UploadState.ERROR -> R.string.post_feedback_photo_error
                            else -> R.string.post_feedback_photo_loading
                        }
                    ),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.text.primary,
                    modifier = Modifier.clickable(enabled = photo.uploadState == UploadState.ERROR) { onErrorRetry(photo) },
                )
                Text(
                    text = stringResource(R.string.feedback_delete_photo),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.text.secondary,
                    modifier = Modifier.clickable { onPhotoRemove(photo) },
                )
            }
        }
        Text(
            text = stringResource(R.string.post_feedback_add_photo),
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.primary,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onAddPhotoClick)
                .padding(vertical = 8.dp),
        )
        Text(
            text = state.commentState.ifEmpty { stringResource(R.string.post_feedback_comment) },
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.secondary,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onCommentClick)
                .padding(vertical = 8.dp),
        )
        if (showSupportAction && !state.supportPhoneNumber.isNullOrEmpty()) {
            GreyPrimaryButton(onClick = onCallSupport, text = stringResource(R.string.post_feedback_call_support))
        }
        PrimaryButton(
            onClick = onSendClick,
            text = TextParameters(text = stringResource(R.string.post_feedback_send)),
            loading = state.isLoadingFeedback,
        )
    }
}
