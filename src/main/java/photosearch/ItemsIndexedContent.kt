/*
 * Renders one photo card of a horizontally scrolling list, called through invoke with the lazy
 * list's item scope and an index. The photo URL comes from items at that index, while the click
 * callback and the last-card check use photos. The click callback is remembered per onSelection,
 * photos and index, and it is passed to PhotoItem with onEvent, onRetry and a fixed-size, rounded
 * modifier.
 */
package photosearch

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import photos.CarPhoto
import dalrodex.today.feature.searchbyphoto.SearchByPhotoError

/**
 * Each callback is passed unchanged to PhotoItem or to the remembered click callback.
 */
class ItemsIndexedContent(
    private val items: List<CarPhoto>,
    private val onSelection: (List<CarPhoto>, Int) -> Unit,
    private val photos: List<CarPhoto>,
    private val onEvent: (SearchByPhotoError) -> Unit,
    private val onRetry: () -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        renderItem(scope, index)
    }

    @Composable
    private fun renderItem(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Index must be within items' bounds, or this lookup throws IndexOutOfBoundsException.
        val item = items[index]
        val url = item.url
        // Keyed on these three values, the callback is rebuilt only when one of them changes.
        val onClick = remember(onSelection, photos, index) {
            PhotoSelectionCallback(onSelection, photos, index)
        }
        PhotoItem(
            url,
            onClick,
            onEvent,
            onRetry,
            Modifier
                .height(200.dp)
                .width(352.dp)
                // the first and the last card get wider outer margins
                .padding(
                    start = if (index == 0) 20.dp else 8.dp,
                    end = if (index == photos.lastIndex) 20.dp else 0.dp
                )
                .clip(RoundedCornerShape(16.dp))
        )
    }
}
