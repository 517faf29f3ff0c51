/*
 * Renders the search-by-photo bottom sheet body: a centered title followed by either an
 * empty-state illustration or the car photos. SearchByPhotoBottomSheetContent picks the branch
 * from whether the list is empty. Photos then chooses between a horizontal lazy row for two or
 * more photos and a single full-width rounded card for exactly one. PhotoItem loads each URL
 * asynchronously and shows loading content, an error tile with a retry icon, or the cropped image.
 * Callbacks pass down unchanged from the entry point: onSelect receives the whole list with a
 * chosen index, and onEvent receives error values raised while an image loads.
 */
package photosearch

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import designsystem.AppAsyncImage
import photos.CarPhoto
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.searchbyphoto.SearchByPhotoError
import dalrodex.today.feature.searchbyphoto.SearchByPhotoDrawables
import dalrodex.today.feature.searchbyphoto.SearchByPhotoStrings

/**
 * Callers pass the click action as onRetry, which runs when the loaded image is tapped. In the
 * error state the tile's tap instead restarts the painter and then calls onDismiss. onSelect is
 * called directly inside the error slot with a localized title and message, so it runs each time
 * that slot composes.
 */
@Composable
internal fun PhotoItem(
    url: String,
    onRetry: () -> Unit,
    onSelect: (SearchByPhotoError) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Each slot lambda receives a painter as its second argument; the error slot uses it to
    // restart loading and the success slot draws it cropped to fill the given modifier's bounds.
    AppAsyncImage(
        model = url,
        loading = { _, painter -> SearchByPhotoSheetSingletons.painterContentLambda(painter) },
        error = { _, painter ->
            PhotoItemError(
                onRetry = {
                    painter.restart()
                    onDismiss()
                }
            )
            onSelect(
                SearchByPhotoError.FromBottomSheetError(
                    stringResource(SearchByPhotoStrings.errorTitle),
                    stringResource(SearchByPhotoStrings.photoErrorMessage)
                )
            )
        },
        modifier = modifier,
        success = { _, painter ->
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = onRetry)
                    .fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
        }
    )
}

/**
 * Full-size placeholder shown when loading fails; the whole box is clickable, not just the
 * centered icon.
 */
@Composable
private fun PhotoItemError(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.secondary)
            .clickable(onClick = onRetry)
    ) {
        Icon(
            painter = painterResource(SearchByPhotoDrawables.retry),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            tint = AppTheme.colors.icon.secondary
        )
    }
}

/**
 * Loading placeholder with the same secondary background and centered 24 dp size as the error
 * tile, differing only in the spinner and its primary icon color.
 */
@Composable
internal fun PhotoItemLoading(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.secondary)
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            color = AppTheme.colors.icon.primary
        )
    }
}

@Composable
private fun Photos(
    photos: List<CarPhoto>,
    onSelect: (List<CarPhoto>, Int) -> Unit,
    onEvent: (SearchByPhotoError) -> Unit,
    onDismiss: () -> Unit
) {
    // Two or more photos go into the row. Exactly one photo takes the else branch, where first()
    // would throw on an empty list, so this relies on SearchByPhotoBottomSheetContent handling the
    // empty case.
    if (photos.size > 1) {
        LazyRow(modifier = Modifier.padding(top = 32.dp)) {
            // Items get no keys (null), and PhotoItemGetter returns a null content type for every
            // index. Each item body comes from ItemsIndexedContent, built with the list passed
            // twice and then applied to the item scope and index.
            items(
                photos.size,
                null,
                PhotoItemGetter(photos)
            ) { index -> ItemsIndexedContent(photos, onSelect, photos, onEvent, onDismiss)(this, index) }
        }
    } else {
        // Single photo: tapping the loaded image reports index 0 together with the one-element
        // list.
        PhotoItem(
            url = photos.first().url,
            onRetry = { onSelect(photos, 0) },
            onSelect = onEvent,
            onDismiss = onDismiss,
            modifier = Modifier
                .height(200.dp)
                .fillMaxWidth()
                .padding(start = 20.dp, top = 32.dp, end = 20.dp)
                .clip(RoundedCornerShape(16.dp))
        )
    }
}

@Composable
fun SearchByPhotoBottomSheetContent(
    photos: List<CarPhoto>,
    onSelect: (List<CarPhoto>, Int) -> Unit,
    onEvent: (SearchByPhotoError) -> Unit,
    onDismiss: () -> Unit
) {
    Column {
        // An empty list shows the no-photos title and illustration instead, so Photos only ever
        // receives at least one photo.
        if (photos.isEmpty()) {
            Text(
                text = stringResource(SearchByPhotoStrings.noPhotosTitle),
                modifier = Modifier.padding(horizontal = 20.dp),
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.subtitle1
            )
            Image(
                painter = painterResource(SearchByPhotoDrawables.noPhotos),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
            )
        } else {
            Text(
                text = stringResource(SearchByPhotoStrings.photosTitle),
                modifier = Modifier.padding(horizontal = 20.dp),
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.subtitle1
            )
            Photos(photos, onSelect, onEvent, onDismiss)
        }
    }
}
