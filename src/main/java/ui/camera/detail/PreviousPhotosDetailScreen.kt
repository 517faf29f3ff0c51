/*
 * Shows the photos full screen in a horizontal pager. There is an optional title above the pager
 * and a close button below it. The pager's start page comes from where firstPhoto sits in the
 * list, and each page loads its photo from the list entry.
 */
package ui.camera.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.Button
import app.compose.StringIds
import button.ButtonStyle
import coil3.compose.AsyncImage
import ui.theme.CitydriveTheme as AppTheme

/**
 * The photos one by one, full screen, opening on [firstPhoto] (the first when it is not among them), with an
 * optional [headerTitle] above them and a button that goes back. A tap on a photo calls [onPhotoClick].
 */
@Composable
fun PreviousPhotosDetailScreen(
    firstPhoto: String?,
    photos: List<String>,
    onBack: () -> Unit,
    headerTitle: String? = null,
    onPhotoClick: (() -> Unit)? = null,
) {
    // indexOf gives -1 when firstPhoto is null or missing, and coerceAtLeast(0) turns that into
    // the first page. For example, with [a, b, c], "b" opens page 1 and "z" opens page 0. The page
    // count lambda follows photos.size.
    val pagerState = rememberPagerState(initialPage = photos.indexOf(firstPhoto).coerceAtLeast(0)) { photos.size }
    Column(Modifier.fillMaxSize().background(AppTheme.colors.background.primary)) {
        if (headerTitle != null) {
            Text(headerTitle, Modifier.padding(20.dp), color = AppTheme.colors.text.primary, style = AppTheme.typography.title3)
        }
        // weight(1f) gives the pager all the height the header and the button leave. When
        // onPhotoClick is null, the image's clickable is disabled.
        HorizontalPager(pagerState, Modifier.weight(1f).fillMaxWidth()) { page ->
            AsyncImage(
                model = photos[page],
                contentDescription = null,
                modifier = Modifier.fillMaxSize().clickable(enabled = onPhotoClick != null) { onPhotoClick?.invoke() },
                contentScale = ContentScale.Fit,
            )
        }
        // The button shows the close label and calls onBack.
        Button(onBack, stringResource(StringIds.close), Modifier.fillMaxWidth().padding(20.dp), style = ButtonStyle.SECONDARY)
    }
}
