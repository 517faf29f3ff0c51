/*
 * Shows a bottom sheet with three options: take a photo, choose from the gallery, or close.
 * FeedbackAddPhotoDialog hosts a ModalBottomSheet with a transparent container over the theme's
 * overlay scrim, so only the rounded buttons from BottomSheetContent are visible. Each option is a
 * DialogButton that passes taps to a caller callback. The sheet does not close itself after a
 * camera or gallery tap; only the close button and the sheet's own dismiss request call onDismiss.
 */
package feedback.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kit.Text as TextString
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackAddPhotoDialog(
    onDismiss: () -> Unit,
    openCameraOnClick: () -> Unit,
    openGalleryOnClick: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = Color.Transparent,
        scrimColor = AppTheme.colors.background.overlay,
    ) {
        BottomSheetContent(onDismiss, openCameraOnClick, openGalleryOnClick)
    }
}

@Composable
private fun BottomSheetContent(
    onDismiss: () -> Unit,
    openCameraOnClick: () -> Unit,
    openGalleryOnClick: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(20.dp)) {
        // One value serves as both the corner radius and the gap above the close button, so
        // changing it changes both.
        val spacing = 12.dp
        // Only the top corners are rounded here and only the bottom ones on the gallery button, so
        // the two buttons and the divider between them read as one card.
        DialogButton(
            stringResource(R.string.feedback_take_photo),
            RoundedCornerShape(topStart = spacing, topEnd = spacing),
            AppTheme.colors.text.action,
            openCameraOnClick,
            Modifier.fillMaxWidth().testTag("FeedbackTestTags.DialogTakePhoto"),
        )
        HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, AppTheme.colors.stroke.primary)
        DialogButton(
            stringResource(R.string.feedback_choose_from_gallery),
            RoundedCornerShape(bottomEnd = spacing, bottomStart = spacing),
            AppTheme.colors.text.action,
            openGalleryOnClick,
            Modifier.fillMaxWidth().testTag("FeedbackTestTags.DialogChooseGallery"),
        )
        Spacer(Modifier.height(spacing))
        // This button is rounded on all corners and uses the critical text color, which sets it
        // apart from the grouped actions.
        DialogButton(
            stringResource(R.string.feedback_close),
            RoundedCornerShape(spacing),
            AppTheme.colors.text.critical,
            onDismiss,
            Modifier.fillMaxWidth().testTag("FeedbackTestTags.DialogClose"),
        )
    }
}

@Composable
private fun DialogButton(
    text: String,
    shape: Shape,
    textColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before background so the fill follows the shape. Clickable comes before padding
    // so the whole padded area takes taps.
    Box(
        modifier
            .clip(shape)
            .background(AppTheme.colors.background.primary)
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 18.dp),
        contentAlignment = Alignment.Center,
    ) {
        TextString(text, color = textColor)
    }
}
