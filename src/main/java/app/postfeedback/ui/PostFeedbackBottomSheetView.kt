package app.postfeedback.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.designsystem.ColorRes
import app.error.ui.FullScreenLoadingWithGreyBackground
import app.feedback.model.DefectPhoto
import app.feedback.model.FeedbackTag
import app.feedback.state.PostFeedbackScreenState
import app.ui.component.BottomSheetStyleButton
import dalrodex.today.AppResourceIds
import dalrodex.today.composecore.isAtBottom
import garmetor.GarmeTorDetailsBottomSheet
import upload.model.UploadState
import ui.theme.CitydriveTheme as AppTheme

/**
 * The sheet's send button over the list's bottom. It reads "send" in the active colours while the feedback differs
 * from the saved one (the state's `isAvailableToSaveFeedback`: the click then sends it, else it only closes) and
 * takes taps only once no photo is still uploading or failed; it lies flat once the list is scrolled to its end.
 */
@Composable
private fun BoxScope.renderActionButton(
    state: PostFeedbackScreenState,
    onClick: () -> Unit,
    listState: LazyListState,
) {
    val modifier = Modifier
        .background(colorResource(ColorRes.background))
        .navigationBarsPadding()
        .align(Alignment.BottomCenter)
        .fillMaxWidth()
    val text = stringResource(
        if (state.isAvailableToSaveFeedback) AppResourceIds.activeButtonText else AppResourceIds.defaultButtonText
    )
    val containerColor = if (state.isAvailableToSaveFeedback) AppTheme.colors.controls.primary else AppTheme.colors.controls.secondary
    val contentColor = if (state.isAvailableToSaveFeedback) AppTheme.colors.text.primaryOpposite else AppTheme.colors.text.primary
    val isFlat = listState.isAtBottom()
    // The last photo that has not finished uploading, if any: the button waits for every upload
    val pendingPhoto = state.photos.lastOrNull { it.uploadState != UploadState.COMPLETE }
    BottomSheetStyleButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        containerColor = containerColor,
        contentColor = contentColor,
        isFlat = isFlat,
        enabled = pendingPhoto == null,
    )
}

/**
 * The post-trip feedback sheet: the finished order's check ([finishOrCloseReport] true) or the active rent's report
 * (false) as one list with rounded top corners, the send button over its bottom, the lost-benefit details sheet
 * and, while the feedback is sent, a loader over all.
 */
@Composable
fun renderContent(
    shouldShowEditButton: Boolean,
    state: PostFeedbackScreenState,
    finishOrCloseReport: Boolean?,
    isPhotoEditable: Boolean,
    onNewPhotoButtonClick: () -> Unit,
    onRetryLoadingButtonClick: (DefectPhoto) -> Unit,
    onCloseLoadingButtonClick: (DefectPhoto) -> Unit,
    onWriteFeedback: () -> Unit,
    onFinishButtonClick: () -> Unit,
    onReportIssueButtonClick: () -> Unit,
    onSelectReport: (FeedbackTag) -> Unit,
    onCloseButtonClick: () -> Unit,
    onAddPhotoAfterSuccessfulFeedbackClick: () -> Unit,
    onResetSelectedGarmeTorFlow: () -> Unit,
    onSelectGarmeTor: (String, String) -> Unit,
    onGarmeTorAction: (String) -> Unit,
) {
    val insets = WindowInsets.systemBars.asPaddingValues()
    // Only the top padding takes the window insets; the bottom inset goes to the list's content padding
    Box(modifier = Modifier.fillMaxSize().padding(top = insets.calculateTopPadding())) {
        // Shared with the button, whose look follows the list's scroll
        val listState = rememberLazyListState()
        // Only the two top corners are rounded, so the sheet meets the screen's edge square
        val sheetModifier = Modifier
            .fillMaxSize()
            .padding(top = 6.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(colorResource(ColorRes.background))
            .nestedScroll(rememberNestedScrollInteropConnection())
            .align(Alignment.BottomCenter)
        LazyColumn(
            modifier = sheetModifier,
            state = listState,
            contentPadding = PaddingValues(bottom = insets.calculateBottomPadding()),
        ) {
            // The compiled form names these two lists ReportContent.reportItems and PhotoContent.photoItems
            if (finishOrCloseReport == true) {
                postCheckOnFinishOrderView(
                    shouldShowEditButton,
                    state,
                    onNewPhotoButtonClick,
                    onRetryLoadingButtonClick,
                    onCloseLoadingButtonClick,
                    onWriteFeedback,
                    onReportIssueButtonClick,
                    onSelectReport,
                    onCloseButtonClick,
                    onAddPhotoAfterSuccessfulFeedbackClick,
                    onSelectGarmeTor,
                )
            } else if (finishOrCloseReport == false) {
                postCheckOnActiveOrderView(
                    state,
                    isPhotoEditable,
                    onWriteFeedback,
                    onReportIssueButtonClick,
                    onSelectReport,
                    onNewPhotoButtonClick,
                    onRetryLoadingButtonClick,
                    onCloseLoadingButtonClick,
                )
            }
        }
        renderActionButton(state, onFinishButtonClick, listState)
        // The details sheet shows only while asked for and while the block has details
        if (state.garmeTorDetailsBottomSheetVisible) {
            state.garmeTor?.details?.let { details ->
                GarmeTorDetailsBottomSheet(details, onGarmeTorAction, onResetSelectedGarmeTorFlow)
            }
        }
        // Emitted last so that it draws over the list, the button and the sheet
        if (state.isLoadingFeedback) {
            FullScreenLoadingWithGreyBackground()
        }
    }
}
