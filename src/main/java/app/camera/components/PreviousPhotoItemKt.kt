package app.camera.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.camera.PhotoLoadState
import app.compose.DrawableIds
import coil3.compose.AsyncImage
import ui.theme.CitydriveTheme as AppTheme

/**
 * Chooses one of three thumbnails by load state.
 */
@Composable
fun PreviousPhotoItem(
    photoLoadState: PhotoLoadState,
    onClick: (PhotoLoadState) -> Unit,
    onReloadClick: (PhotoLoadState.Reload) -> Unit,
    onLoadedClick: (PhotoLoadState.Loaded) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (photoLoadState) {
        is PhotoLoadState.Reload -> ReloadState(photoLoadState, onClick, onReloadClick, modifier)
        is PhotoLoadState.Loaded -> LoadedState(photoLoadState, onClick, onLoadedClick, modifier)
        is PhotoLoadState.Loading -> LoadingState(photoLoadState, modifier)
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Draws the thumbnail with a dimming overlay and a reload icon. Tapping the overlay passes this
 * state to onReloadClick, and the corner delete button passes it to onClick.
 */
@Composable
private fun ReloadState(
    reload: PhotoLoadState.Reload,
    onClick: (PhotoLoadState) -> Unit,
    onReloadClick: (PhotoLoadState.Reload) -> Unit,
    modifier: Modifier = Modifier,
) {
    DeleteIconBox(onClick = { onClick(reload) }, modifier = modifier) {
        // Image and overlay are both 72dp with 8dp corners at the bottom start of the 78dp box,
        // which leaves 6dp above and at the end for the delete button to overlap.
        AsyncImage(
            model = reload.imageUri,
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomStart).size(72.dp).clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
        )
        // The clickable sits on the overlay box, which is drawn after the image, so taps on the
        // thumbnail reach reload rather than the image.
        Box(
            Modifier.align(Alignment.BottomStart).size(72.dp).clip(RoundedCornerShape(8.dp))
                .background(AppTheme.colors.background.overlay)
                .clickable { onReloadClick(reload) }
                .testTag("CameraScreenTestTag.PreviousPhotoItemReload")
        )
        // The icon is moved 3dp left and 3dp down from the box's centre, onto the image's centre.
        Icon(
            painter = painterResource(DrawableIds.reloadIcon),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center).offset(x = -3.dp, y = 3.dp),
            tint = AppTheme.colors.background.primary,
        )
    }
}

/**
 * Draws a tappable thumbnail that passes the loaded state to onLoadedClick. The corner delete
 * button passes it to onClick.
 */
@Composable
private fun LoadedState(
    loaded: PhotoLoadState.Loaded,
    onClick: (PhotoLoadState) -> Unit,
    onLoadedClick: (PhotoLoadState.Loaded) -> Unit,
    modifier: Modifier = Modifier,
) {
    DeleteIconBox(onClick = { onClick(loaded) }, modifier = modifier) {
        // This has the same 72dp size and 8dp rounded clip as the other states, so thumbnails
        // line up whatever the state. The clickable is placed after the clip, so the touch target
        // matches the rounded 72dp image.
        AsyncImage(
            model = loaded.imageUri,
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomStart).size(72.dp).clip(RoundedCornerShape(8.dp))
                .clickable { onLoadedClick(loaded) }
                .testTag("CameraScreenTestTag.PreviousPhotoItemLoaded"),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * The loading thumbnail has no delete button, so it lays out its own Box instead of using
 * DeleteIconBox.
 */
@Composable
private fun LoadingState(loading: PhotoLoadState.Loading, modifier: Modifier = Modifier) {
    Box(modifier) {
        AsyncImage(
            model = loading.imageUri,
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomStart).size(72.dp).clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
        )
        // The dimming overlay comes after the image so that it is drawn on top of it.
        Box(
            Modifier.align(Alignment.BottomStart).size(72.dp).clip(RoundedCornerShape(8.dp))
                .background(AppTheme.colors.background.overlay)
        )
        // The spinner is 18dp with a 2dp stroke and is drawn last, so it sits above the overlay.
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp).align(Alignment.Center),
            color = AppTheme.colors.controls.accent,
            strokeWidth = 2.dp,
        )
    }
}

/**
 * This is a 78dp box that draws content first and then the 20dp delete button in its top end
 * corner. Because of that order, the button is always on top of the thumbnail.
 */
@Composable
private fun DeleteIconBox(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier.size(78.dp)) {
        content()
        DeleteIcon(onClick, Modifier.align(Alignment.TopEnd))
    }
}

/**
 * The button is 20dp and carries a test tag. The icon content comes from a shared singleton, so
 * every thumbnail uses the same instance.
 */
@Composable
private fun DeleteIcon(onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(
        onClick = onClick,
        modifier = modifier.size(20.dp).testTag("CameraScreenTestTag.PreviousPhotoItemDelete"),
        content = PreviousPhotoItemSingletons.photoIcon,
    )
}
