/*
 * Renders a horizontally scrolling strip of defect photos for the post-feedback screen, led by a
 * dashed "add photo" tile while the screen state still allows more photos. Each photo tile picks
 * its look from the photo's upload state: a spinner while uploading, a retry tile on error, or the
 * loaded image once complete. Only error and complete tiles carry a delete button. Taps never
 * change state here; they are passed back through the add, retry and delete callbacks, so the
 * caller must update the screen state for the strip to change.
 */
package app.postfeedback.ui

import android.widget.ProgressBar
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import coil3.compose.AsyncImage
import app.designsystem.R
import app.feedback.state.PostFeedbackScreenState
import upload.model.UploadState
import app.feedback.model.DefectPhoto
import app.feedback.model.DefectPhotoSource

/**
 * Declared on BoxScope so that align(TopEnd) can pin the 24dp button to the top-right corner of
 * the enclosing photo tile, inset 4dp from the top and end edges.
 */
@Composable
private fun BoxScope.DeleteIcon(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .size(24.dp)
            .align(Alignment.TopEnd)
            .padding(
                top = 4.dp,
                end = 4.dp,
            )
            .testTag("AddPhotosProcessTestTag.DeletePhotoButton"),
        content = {
            Icon(
                ImageVector.vectorResource(R.drawable.ic_delete_photo),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .align(androidx.compose.ui.Alignment.Center),
                tint = colorResource(R.color.delete_icon_tint),
            )
        }
    )
}

/**
 * A 100dp rounded placeholder shown while a photo is neither failed nor complete; its spinner is
 * the platform ProgressBar rather than a Compose indicator.
 */
@Composable
private fun PhotoLoading() {
    Row(
        modifier = Modifier
            .size(100.dp)
            .background(
                color = colorResource(R.color.photo_loading_background),
                shape = RoundedCornerShape(12.dp),
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically

    ) {
            // The factory runs when the view is first created, so the tint is applied once to the
            // indeterminate drawable and not on each recomposition.
            AndroidView(
                factory = {
                    val mProgressBar = ProgressBar(it)
                    mProgressBar.indeterminateDrawable.setTint(
                        ContextCompat.getColor(it, R.color.progress_tint)
                    )
                    mProgressBar
                },
                modifier = Modifier
                    .size(34.dp),
            )
    }
}

/**
 * Error tile, 10dp wider than the 100dp loading and image tiles; the centered refresh button
 * triggers the retry callback.
 */
@Composable
private fun PhotoLoadingError(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(110.dp, 100.dp)
            .background(
                color = colorResource(R.color.photo_error_background),
                shape = RoundedCornerShape(12.dp),
            ),
        contentAlignment = androidx.compose.ui.Alignment.TopStart
    ) {
            IconButton(
                onClick = onClick,
                modifier = Modifier
                    .align(androidx.compose.ui.Alignment.Center)
                    .testTag("AddPhotosProcessTestTag.PhotoLoadingErrorButton"),
                content = {
                    Icon(
                        imageVector = Icons.Default.Refresh,
                        contentDescription = null,
                    )
                }
        )
    }
}

/**
 * The modifier parameter is used only as the base of the outer box, and callers in this file leave
 * it at its default.
 */
@Composable
private fun PhotoReady(
    urli: String,
    photo: DefectPhoto,
    onPhotoAction: (DefectPhoto) -> Unit,
    onRetryClick: (DefectPhoto) -> Unit,
    modifier: Modifier = Modifier,
) {
        // Padding comes before clip, so the 12dp start gap separates tiles and the rounded clip
        // applies only to the tile area inside it.
        val modifierWidth = modifier
            .padding(
                start = 12.dp,
            )
            .clip(RoundedCornerShape(12.dp))

        Box(
            contentAlignment = androidx.compose.ui.Alignment.TopStart,
            modifier = modifierWidth
        ) {
                // Any state other than ERROR and COMPLETE falls to the spinner branch, which has
                // no delete button, so a photo cannot be removed from here while its upload is in
                // progress.
                when (photo.uploadState) {
                    UploadState.ERROR -> {
                        PhotoLoadingError(
                            onClick = {
                                onRetryClick(photo.copy(source = DefectPhotoSource.LOCAL_PHOTO_UPLOAD))
                            }
                        )
                        DeleteIcon(onClick = { onPhotoAction(photo) })
                    }

                    UploadState.COMPLETE -> {
                        // Coil loads the image from the path-or-remote-id string built by the
                        // list, cropping it to fill a 100dp square.
                        AsyncImage(
                            model = urli,
                            contentDescription = null,
                            modifier = Modifier
                                .size(100.dp)
                                .align(androidx.compose.ui.Alignment.Center),
                            contentScale = ContentScale.Crop,
                        )
                        DeleteIcon(onClick = { onPhotoAction(photo) })
                    }

                    else -> {
                        PhotoLoading()
                    }
                }
        }
}

/**
 * Dashed, rounded add tile; the outline color is read here because resource lookups need
 * composition, while drawBehind runs in the draw phase.
 */
@Composable
private fun AddNewPhoto(onClick: () -> Unit) {
    val outlineColor = colorResource(R.color.add_photo_outline)

    val modifier = Modifier
        .size(100.dp, 100.dp)

    Box(
        modifier = modifier
            .drawBehind {
                // Width and dash lengths are raw pixels, not dp, so with 10 px on and 10 px off
                // the dashes look shorter on denser screens.
                val stroke = Stroke(
                    width = 3f,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f),
                )
                // Only the corner radius is converted from dp, matching the 12dp rounding of the
                // photo tiles.
                val radius = 12.dp.toPx()
                drawRoundRect(
                    color = outlineColor,
                    cornerRadius = CornerRadius(radius, radius),
                    style = stroke,
                )
            }
            .clickable {
                onClick()
            }
            .testTag("AddPhotosProcessTestTag.AddNewPhotoButton"),
        contentAlignment = androidx.compose.ui.Alignment.Center

    ) {
            Image(
                painterResource(R.drawable.ic_add_photo),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                contentScale = ContentScale.FillWidth,
            )
    }
}

/**
 * Items run in this order: leading spacer, optional add tile, one tile per photo, trailing spacer.
 */
@Composable
@Suppress("FunctionName", "ClassName")
fun AddPhotoInProcessView(
    modifier: Modifier,
    state: PostFeedbackScreenState,
    onAddPhotoClick: () -> Unit,
    onRetryClick: (DefectPhoto) -> Unit,
    onPhotoAction: (DefectPhoto) -> Unit,
) {
    // A null photo limit counts as zero, so the add tile is hidden and the leading gap stays at
    // 8dp.
    val maxCount = state.photosCount ?: 0

    LazyRow(
        modifier = modifier.testTag(
            "FeedbackTestTags.PhotoDefect"
        ),
    ) {
            item {
                Spacer(
                    modifier = Modifier
                        .size(
                            when {
                                // The wider lead gap comes with the add tile; for example, with a
                                // limit of 5 and 3 photos the strip starts with 22dp, and with 5
                                // of 5 it starts with 8dp and no add tile.
                                state.photos.size < maxCount ->
                                    22.dp

                                else -> 8.dp
                            }
                        )

                )
            }

            if (state.photos.size < maxCount) {
                item {
                    AddNewPhoto(onAddPhotoClick)
                }
            }

            val photos = state.photos
            // With no key, items are identified by position, so removing a photo shifts the
            // following tiles onto the neighbouring slots.
            items(
                count = photos.size,
                key = null,
                // A photo taken here has its device file; one of the saved feedback only its link
                contentType = { index ->
                    if (photos[index].path != null) 0 else 1
                },
            ) { index ->
                val photo = photos[index]
                // A device path takes precedence over the remote id, so a photo taken here is
                // shown from its file even after upload completes.
                val imageUrl = (photo.path ?: photo.remoteId).toString()

                PhotoReady(
                    urli = imageUrl,
                    photo = photo,
                    onPhotoAction = onPhotoAction,
                    onRetryClick = onRetryClick,
                )
            }

            // Trailing 8dp gap so the last tile does not end flush with the row's edge.
            item { Spacer(modifier = Modifier.size(8.dp)) }
    }
}
