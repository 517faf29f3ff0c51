/*
 * Shows a full-screen preview of a receipt photo, with a close button at the top and a bottom
 * panel holding "use photo" and "retake" buttons. The three callbacks go from the screen through
 * the content to the buttons unchanged. The state only decides the retake button's label. The
 * image is loaded asynchronously from the given path.
 */
package dalrodex.today.refuel.presentation.receipt

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.designsystem.ColorRes
import app.mvi.UiState
import app.ui.component.BackendColorsButton
import coil3.compose.rememberAsyncImagePainter
import dalrodex.today.AppResourceIds
import dalrodex.today.composecore.getColorFromContextCompat

@Composable
fun ReceiptPhotoPreviewScreen(
    state: UiState,
    imagePath: String,
    onRetakePhoto: () -> Unit,
    onUsePhoto: () -> Unit,
    onClose: () -> Unit,
) {
    // Only the background colour and content are set; the rest takes the scaffold defaults.
    Scaffold(
        containerColor = colorResource(ColorRes.screenBackground),
    ) { paddingValues ->
        PhotoPreviewContent(imagePath, onClose, onUsePhoto, onRetakePhoto, state, paddingValues)
    }
}

@Composable
private fun PhotoPreviewContent(
    imagePath: String,
    onClose: () -> Unit,
    onUsePhoto: () -> Unit,
    onRetakePhoto: () -> Unit,
    state: UiState,
    @Suppress("UNUSED_PARAMETER") paddingValues: PaddingValues,
) {
    // Full-screen box with the photo, the close button and the bottom action panel
    Box(Modifier.fillMaxSize()) {
        // Coil loads the path asynchronously. Full width with ContentScale.Fit keeps the whole
        // photo visible at its own aspect ratio. It is drawn first in the Box, so the close button
        // and the panel sit on top of it.
        Image(
            painter = rememberAsyncImagePainter(imagePath),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Fit,
        )
        // The 12dp top padding comes before statusBarsPadding, so the status-bar inset is added
        // inside it and the button stays clear of the bar. The test tag is how UI tests locate
        // this button.
        IconButton(
            onClick = onClose,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 12.dp, end = 20.dp)
                .statusBarsPadding()
                .testTag("RefuelTestTags.ClosePhoto"),
            content = PhotoPreviewSingletons.closeButtonContent,
        )
        // The clip comes before the background, so the panel colour gets rounded top corners.
        // navigationBarsPadding comes after the background, so the colour fills behind the
        // navigation bar while the buttons stay above it.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(colorResource(ColorRes.screenBackground))
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ActionButtons(onUsePhoto, onRetakePhoto, state)
        }
    }
}

@Composable
private fun ActionButtons(
    onUsePhoto: () -> Unit,
    onRetakePhoto: () -> Unit,
    state: UiState,
) {
    // This button has a 16dp top margin and the next one has 12dp, giving a 12dp gap between them.
    // Only the last button carries the 16dp bottom margin.
    BackendColorsButton(
        onClick = onUsePhoto,
        text = stringResource(AppResourceIds.usePhotoText),
        textColor = getColorFromContextCompat(ColorRes.textPrimaryOpposite),
        backgroundColor = getColorFromContextCompat(ColorRes.usePhotoButtonBackground),
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
    )
    // The label depends on the state. A ReceiptReviewEvent.Preview state selects the preview
    // retake text. Any other state, including ShowPreviewFromGallery, gets the plain retake text.
    BackendColorsButton(
        onClick = onRetakePhoto,
        text = stringResource(
            if (state is ReceiptReviewEvent.Preview) AppResourceIds.retakePhotoPreviewText else AppResourceIds.retakePhotoText,
        ),
        textColor = getColorFromContextCompat(ColorRes.textPrimaryOpposite),
        backgroundColor = getColorFromContextCompat(ColorRes.retakePhotoButtonBackground),
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
    )
}
