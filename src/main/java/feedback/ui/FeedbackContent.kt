/*
 * Renders the feedback form from a FeedbackUiState: a title, a description, a message field and a
 * grid of attached photos, with the add-photo dialog layered over them when requested. Nothing is
 * stored here; every user action goes out through the callbacks, and the screen changes only when
 * the caller supplies new state. Photo tiles and a trailing add button are placed by a
 * LazyGridScope extension into a four-column grid.
 */
package feedback.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kit.Text as TextString
import app.textfield.TextField
import coil3.compose.AsyncImage
import feedback.dialogs.FeedbackAddPhotoDialog
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R
import dalrodex.today.feature.feedback.FeedbackUiState

@Composable
internal fun FeedbackContent(
    uiState: FeedbackUiState,
    onPhotoSelected: (uri: String) -> Unit,
    onAddPhoto: () -> Unit,
    onCameraClick: () -> Unit,
    onGalleryClick: () -> Unit,
    onDismissDialog: () -> Unit,
    onPhotoDeleted: (photo: String) -> Unit,
    onInputChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.padding(horizontal = 20.dp)) {
        TextString(
            stringResource(R.string.feedback_title),
            style = AppTheme.typography.title2
        )
        Spacer(Modifier.height(16.dp))
        TextString(stringResource(R.string.feedback_description))
        Spacer(Modifier.height(8.dp))
        // The field always shows uiState.message, so typed text appears only after onInputChanged
        // leads the caller to send back updated state.
        TextField(
            value = uiState.message,
            onValueChange = onInputChanged,
            placeholder = stringResource(R.string.feedback_input_placeholder),
        )
        Spacer(Modifier.height(24.dp))
        TextString(stringResource(R.string.feedback_photos_title), style = AppTheme.typography.subtitle2)

        Spacer(Modifier.height(18.dp))
        PhotosList(uiState.photos, onPhotoSelected, onAddPhoto, onPhotoDeleted)
    }

    // The dialog sits outside the padded Column and remains shown for as long as
    // openAddPhotoDialog is true, so onDismissDialog and the camera or gallery choices only close
    // it if the caller clears that flag.
    if (uiState.openAddPhotoDialog) {
        FeedbackAddPhotoDialog(onDismissDialog, onCameraClick, onGalleryClick)
    }
}

@Composable
private fun PhotosList(photos: List<String>, onPhotoSelected: (String) -> Unit, onAddPhoto: () -> Unit, onPhotoDeleted: (String) -> Unit) {
    // With four fixed columns and the add button counted as a cell, 5 photos give 6 cells laid out
    // as rows of 4 and 2.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp)

    ) {
        buildPhotosGrid(photos, onPhotoDeleted, onPhotoSelected, onAddPhoto)
    }
}

@Composable
private fun AddPhotoButton(onClick: () -> Unit) {
    // Sized and clipped like FeedbackPhotoItem so the button lines up with the photo tiles.
    Image(
        painter = painterResource(R.drawable.ph_image),
        contentDescription = null,
        modifier = Modifier
            .size(72.dp)
            .clip(RoundedCornerShape(10.dp))
            .clickable(onClick = { onClick() })
            .testTag("FeedbackTestTags.AddPhoto")
    )
}

@Composable
private fun DeleteIcon(onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(
        onClick = onClick,
        modifier = modifier.size(20.dp),
        content = { Icon(painter = painterResource(R.drawable.ph_icon_red), contentDescription = null) }
    )
}

/**
 * The index is used only to build the image test tag, for example "FeedbackTestTags.Image2" for
 * the third photo.
 */
@Composable
private fun FeedbackPhotoItem(photo: String, index: Int, onPhotoDeleted: (photo: String) -> Unit, onPhotoSelected: (uri: String) -> Unit) {
    Box(
        modifier = Modifier
            .size(72.dp)
            .clip(RoundedCornerShape(10.dp)),
    ) {
        // The photo string is passed to the image loader as its model, and the same string is what
        // the select and delete callbacks receive.
        AsyncImage(
            model = photo,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .clickable(onClick = { onPhotoSelected(photo) })
                .testTag("FeedbackTestTags.Image$index"),
            contentScale = ContentScale.Crop
        )
        // Declared after the image, so it is drawn on top in the corner and taps there go to
        // delete rather than select.
        DeleteIcon(
            onClick = { onPhotoDeleted(photo) },
            modifier = Modifier
                .padding(top = 5.dp, end = 5.dp)
                .align(Alignment.TopEnd)
        )
    }
}

private fun LazyGridScope.buildPhotosGrid(
    photos: List<String>,
    onPhotoDeleted: (photo: String) -> Unit,
    onPhotoSelected: (uri: String) -> Unit,
    onAddPhoto: () -> Unit
) {
    // Items are placed by list position, so after a deletion the later photos move up and their
    // index-based test tags shift with them.
    itemsIndexed(photos) { index, photo ->
        FeedbackPhotoItem(photo, index, onPhotoDeleted, onPhotoSelected)
    }
    // The add button is shown only while fewer than 10 photos are attached
    if (photos.size < 10) {
        item {
            AddPhotoButton(onAddPhoto)
        }
    }
}
