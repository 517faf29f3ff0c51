/*
 * Draws the car-photo step of an inspection from an InspectionUiState.CarPhotos value and sends
 * every user action upward through callbacks, keeping no state of its own.
 * InspectionCarPhotosScreen stacks a title and subtitle, the user's own photos and the current
 * defect photos, then puts the action buttons at the bottom. UserPhotos shows either the single
 * InitialPhoto tile or a strip of AddNewPhoto plus PhotoItem tiles. CurrentPhotos picks an error
 * row, a shimmer row or a read-only strip from the currentDefectPhoto mode. Both strips reuse
 * PhotoItem, and the boolean they pass to onPhotoSelected tells the caller which strip the tap
 * came from.
 */
package inspection.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import dalrodex.today.feature.inspection.InspectionDrawables
import dalrodex.today.feature.inspection.InspectionStep
import dalrodex.today.feature.inspection.InspectionStrings
import dalrodex.today.feature.inspection.InspectionUiState
import ui.theme.CitydriveTheme as AppTheme
import app.compose.Button
import kit.Text
import button.ButtonStyle
import app.ui.component.LoadingButton
import app.ui.component.ShimmerBox

@Composable
private fun ApplyButton(
    isApplied: Boolean,
    onApplyClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // isApplied is true when the caller has no user photos, so one flag picks the callback, the
    // label and the style together. For example, with zero photos the button runs onCancelClick,
    // shows the without-photos label in SECONDARY style, and with one or more photos it runs
    // onApplyClick in PRIMARY style.
    val onClick = if (isApplied) onCancelClick else onApplyClick
    val text = if (isApplied) {
        stringResource(InspectionStrings.applyButtonWithoutPhotos)
    } else {
        stringResource(InspectionStrings.applyButton)
    }
    Button(
        onClick = onClick,
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("InspectionTestTags.INSPECTION_CAR_PHOTOS_APPLY_BUTTON"),
        style = if (isApplied) ButtonStyle.SECONDARY else ButtonStyle.PRIMARY,
    )
}

@Composable
private fun CurrentDefectPhotos(
    photos: List<String>,
    onPhotoSelected: (photo: String, photos: List<String>, isInspectionStart: Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Each tile passes isInspectionStart = false and the whole list, so the receiver can page
    // through the current defect photos starting from the tapped one. These tiles get no delete
    // callback, so they are read-only.
    LazyRow(modifier = modifier.fillMaxWidth()) {
        items(photos.size) { index ->
            PhotoItem(
                photo = photos[index],
                onClick = { onPhotoSelected(it, photos, false) },
            )
        }
    }
}

@Composable
private fun CurrentDefectPhotosError(onRetryClick: () -> Unit) {
    // SpaceBetween pushes the message to the start and the retry button to the end of the
    // full-width row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(InspectionStrings.currentPhotosError),
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = AppTheme.typography.body,
        )
        // The retry button is fixed at 44dp square with zero content padding, so the label has to
        // fit inside that square.
        Button(
            onClick = onRetryClick,
            modifier = Modifier
                .size(44.dp)
                .testTag("InspectionTestTags.INSPECTION_CAR_PHOTOS_TRY_AGAIN_BUTTON"),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.background.accent),
            contentPadding = PaddingValues(0.dp),
        ) {
            Text(text = stringResource(InspectionStrings.tryAgain))
        }
    }
}

@Composable
private fun CurrentDefectPhotosLoading() {
    Row {
        // Draws four 112dp shimmer squares, the same size as the PhotoItem tiles, so the row keeps
        // its height while the photos load.
        repeat(4) {
            ShimmerBox(width = 112.dp, height = 112.dp)
            Spacer(modifier = Modifier.padding(end = 12.dp))
        }
    }
}

@Composable
private fun CurrentPhotos(
    mode: InspectionUiState.CarPhotos.CurrentDefectPhoto,
    onRetryClick: () -> Unit,
    onPhotoSelected: (photo: String, photos: List<String>, isInspectionStart: Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The height is fixed at 112dp for all three modes, so swapping between error, loading and
    // content does not shift the layout below.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(112.dp)
    ) {
        when (mode) {
            // Error and Loading are matched as single objects while Content carries the photo list;
            // a new mode would make this when non-exhaustive and fail to compile.
            InspectionUiState.CarPhotos.CurrentDefectPhoto.Error -> CurrentDefectPhotosError(onRetryClick = onRetryClick)
            InspectionUiState.CarPhotos.CurrentDefectPhoto.Loading -> CurrentDefectPhotosLoading()
            is InspectionUiState.CarPhotos.CurrentDefectPhoto.Content -> {
                // Only Content carries a list, and the smart cast from the is-check gives access
                // to currentDefectPhotoPaths.
                CurrentDefectPhotos(
                    photos = mode.currentDefectPhotoPaths,
                    onPhotoSelected = onPhotoSelected,
                )
            }
        }
    }
}

@Composable
private fun InitialPhoto(onAddNewPhotoClick: () -> Unit) {
    // The whole 112dp full-width box is the click target for adding the first photo. It replaces
    // the strip only while the user has no photos.
    Box(
        modifier = Modifier
            .height(112.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onAddNewPhotoClick)
            .testTag("InspectionTestTags.INSPECTION_CAR_PHOTOS_INITIAL_ADD_NEW_PHOTO_BUTTON")
    ) {
        // The background image is drawn at 70% opacity over the secondary background colour, so
        // the centred icon and caption stand out against it.
        Image(
            painter = painterResource(InspectionDrawables.initialPhotoBackground),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background.secondary),
            contentScale = ContentScale.FillWidth,
            alpha = 0.7f,
        )
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(InspectionDrawables.addPhotoIcon),
                contentDescription = null,
                tint = AppTheme.colors.icon.primary,
            )
            Text(
                text = stringResource(InspectionStrings.addPhoto),
                modifier = Modifier.padding(top = 4.dp),
                color = AppTheme.colors.text.tertiary,
                style = AppTheme.typography.caption1,
            )
        }
    }
}

@Composable
fun InspectionCarPhotosScreen(
    state: InspectionUiState.CarPhotos,
    onAddNewPhotoClick: () -> Unit,
    onRetryClick: () -> Unit,
    onPhotoDelete: (String) -> Unit,
    onPhotoSelected: (photo: String, photos: List<String>, isInspectionStart: Boolean) -> Unit,
    onNextClick: () -> Unit,
    onSkipClick: () -> Unit,
    onCancelRentClick: (Int) -> Unit,
) {
    // SpaceBetween together with the weighted inner column keeps the buttons at the bottom. The
    // inner column takes whatever height the buttons leave.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 12.dp)
        ) {
            Text(
                stringResource(InspectionStrings.carPhotosTitle),
                modifier = Modifier.padding(bottom = 16.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title2
            )
            Text(
                stringResource(InspectionStrings.carPhotosSubtitle),
                modifier = Modifier.padding(bottom = 16.dp),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.body
            )
            // weight(1f, fill = false) lets the user strip and the current strip share the
            // leftover space without stretching past their content, which is a 112dp row.
            UserPhotos(
                photos = state.userDefectPhotoPaths,
                onAddNewPhotoClick = onAddNewPhotoClick,
                onPhotoDelete = onPhotoDelete,
                onPhotoSelected = onPhotoSelected,
                modifier = Modifier.weight(1f, fill = false),
            )
            // The header is hidden only when the current photos are loaded and empty
            val hasCurrentPhotos =
                (state.currentDefectPhoto as? InspectionUiState.CarPhotos.CurrentDefectPhoto.Content)?.currentDefectPhotoPaths?.isNotEmpty() ?: true
            if (hasCurrentPhotos) {
                Text(
                    stringResource(InspectionStrings.currentPhotosTitle),
                    modifier = Modifier.padding(top = 20.dp, bottom = 12.dp),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.title3
                )
            }
            CurrentPhotos(
                mode = state.currentDefectPhoto,
                onRetryClick = onRetryClick,
                onPhotoSelected = onPhotoSelected,
                modifier = Modifier.weight(1f, fill = false),
            )
        }
        // While photos are uploading, the loading button replaces the apply button entirely, so
        // neither next nor skip can be triggered until loading clears.
        if (state.loading) {
            LoadingButton(
                stringResource(InspectionStrings.photosLoading),
                AppTheme.colors.text.tertiary,
                AppTheme.colors.controls.accent,
                Modifier.fillMaxWidth()
            )
        } else {
            // Passes isEmpty() as isApplied. With no user photos the button therefore calls
            // onSkipClick, and with one or more it calls onNextClick.
            ApplyButton(state.userDefectPhotoPaths.isEmpty(), onNextClick, onSkipClick)
        }

        // Always shown, even while loading. It reports this step's number so the cancel handler
        // knows which inspection step the rent was cancelled from.
        Button(
            onClick = { onCancelRentClick(InspectionStep.CAR_PHOTOS_SCREEN.number) },
            text = stringResource(InspectionStrings.cancelRent),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .testTag("InspectionTestTags.INSPECTION_CAR_PHOTOS_CANCEL_RENT_BUTTON"),
            style = ButtonStyle.SECONDARY,
        )

    }

}

@Composable
private fun PhotoItem(
    photo: String,
    onClick: (photo: String) -> Unit,
    onDelete: ((photo: String) -> Unit)? = null,
) {
    // Padding comes before the clip, so the 12dp end gap that separates tiles stays outside the
    // rounded clip area.
    Box(
        modifier = Modifier
            .padding(end = 12.dp)
            .clip(RoundedCornerShape(12.dp))
    ) {
        // The height of 112dp with aspectRatio(1f) makes a 112dp square, and Crop fills it without
        // letterboxing. The path string is handed straight to the image loader as its model.
        AsyncImage(
            model = photo,
            contentDescription = null,
            modifier = Modifier
                .height(112.dp)
                .aspectRatio(1f)
                .align(Alignment.Center)
                .clickable { onClick(photo) }
                .testTag("InspectionTestTags.INSPECTION_CAR_PHOTOS_ADD_PHOTO_BUTTON"),
            contentScale = ContentScale.Crop,
        )
        // Only callers that supply onDelete get the corner delete button. The user strip does, and
        // the current defect strip does not.
        if (onDelete != null) {
            IconButton(
                onClick = { onDelete(photo) },
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.TopEnd)
                    .padding(top = 4.dp, end = 4.dp)
                    .testTag("InspectionTestTags.INSPECTION_CAR_PHOTOS_DELETE_BUTTON"),
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(InspectionDrawables.deleteIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.Center),
                    tint = AppTheme.colors.icon.primary,
                )
            }
        }
    }
}

@Composable
private fun PhotoItems(
    photos: List<String>,
    onAddNewPhotoClick: () -> Unit,
    onPhotoSelected: (photo: String, photos: List<String>, isInspectionStart: Boolean) -> Unit,
    onPhotoDelete: (id: String) -> Unit,
) {
    // The add tile, when present, is always the first item, so the photos follow it in list order.
    LazyRow(modifier = Modifier.fillMaxWidth()) {
        // The add tile is offered only while fewer than 10 photos are taken
        if (photos.size < 10) {
            item { AddNewPhoto(onAddNewPhotoClick) }
        }
        // Photo taps pass isInspectionStart = true, which marks them as the user's own photos
        // rather than the current defect photos.
        items(photos.size) { index ->
            PhotoItem(
                photo = photos[index],
                onClick = { onPhotoSelected(it, photos, true) },
                onDelete = onPhotoDelete
            )
        }
    }
}

@Composable
private fun UserPhotos(
    photos: List<String>,
    onAddNewPhotoClick: () -> Unit,
    onPhotoDelete: (id: String) -> Unit,
    onPhotoSelected: (photo: String, photos: List<String>, isInspectionStart: Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.fillMaxWidth()) {
        // An empty list swaps the strip for the full-width InitialPhoto tile. Once one photo
        // exists, the strip with its leading AddNewPhoto tile takes over.
        if (photos.isEmpty()) {
            InitialPhoto(onAddNewPhotoClick)
        } else {
            PhotoItems(
                photos = photos,
                onAddNewPhotoClick = onAddNewPhotoClick,
                onPhotoSelected = onPhotoSelected,
                onPhotoDelete = onPhotoDelete
            )
        }
    }
}

@Composable
private fun AddNewPhoto(onClick: () -> Unit) {
    // The colour is read during composition and captured by the draw lambda, which runs in the
    // draw phase and uses it as a plain value.
    val color = AppTheme.colors.stroke.primary
    Box(
        modifier = Modifier
            .height(112.dp)
            .padding(end = 12.dp)
            .aspectRatio(1f)
            .drawBehind {
                // The stroke width and dash lengths are raw pixels, not dp: 3px lines with 10px
                // dashes and 10px gaps, starting at phase 0. They therefore look thinner on denser
                // screens, while the corner radius below is converted from 12dp.
                val stroke = Stroke(
                    width = 3f,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                )
                drawRoundRect(
                    color = color,
                    cornerRadius = CornerRadius(12.dp.toPx(), 12.dp.toPx()),
                    style = stroke
                )
            }
            .clickable(onClick = onClick)
            .testTag("InspectionTestTags.INSPECTION_CAR_PHOTOS_ADD_NEW_PHOTO_BUTTON"),
        contentAlignment = Alignment.Center
    ) {
        // The 24dp add-photo icon is centred by the Box's contentAlignment inside the 112dp dashed
        // square.
        Image(
            painter = painterResource(InspectionDrawables.addPhotoIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.FillWidth,
        )
    }
}
