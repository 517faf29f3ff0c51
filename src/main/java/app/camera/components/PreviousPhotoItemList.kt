/*
 * Shows a 78dp-tall horizontal row of photo load states and passes each one to PreviousPhotoItem.
 * populateItems adds one entry per list element inside the LazyRow's scope. Each entry's padding
 * and alignment depend on its position and on whether it is Loading.
 */
package app.camera.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.camera.PhotoLoadState

@Composable
fun PreviousPhotoItemList(
  list: List<PhotoLoadState>,
  onLoadedClick: (PhotoLoadState.Loaded) -> Unit,
  onPhotoClick: (PhotoLoadState) -> Unit,
  onReload: (PhotoLoadState.Reload) -> Unit,
  modifier: Modifier = Modifier,
) {
  LazyRow(
    modifier = modifier.height(78.dp),
    content = {
      populateItems(list, onPhotoClick, onReload, onLoadedClick, this)
    },
  )
}

internal fun populateItems(
  list: List<PhotoLoadState>,
  onPhotoClick: (PhotoLoadState) -> Unit,
  onReload: (PhotoLoadState.Reload) -> Unit,
  onLoadedClick: (PhotoLoadState.Loaded) -> Unit,
  scope: LazyListScope,
) {
  // Items are created by index over the same captured list, so list[index] is always in range.
  scope.items(list.size, itemContent = { index ->
    val paddingTop = 0.dp
    val paddingBottom = 0.dp
    val item = list[index]
    val maxSize = Modifier.fillMaxHeight()
    val alignment = Alignment.TopStart
    Box(modifier = maxSize, contentAlignment = alignment) {
      val leftPadding = if (index == 0) 20.dp else 0.dp
      // The first item gets 20dp at its start and the last gets 20dp at its end. Items in between
      // get 16dp at the end if Loading, otherwise 10dp. For [Loaded, Loading, Loaded] the end
      // paddings are 10, 16 and 20dp. A single item is both first and last, so it gets 20dp on
      // both sides.
      val rightPadding =
        if (index != list.lastIndex) {
          if (item is PhotoLoadState.Loading) {
            16.dp
          } else {
            10.dp
          }
        } else {
          20.dp
        }

      // Loading items align to the box's end and all other states to its start; this only has a
      // visible effect when the box is wider than the item.
      val align = if (item is PhotoLoadState.Loading) Alignment.CenterEnd else Alignment.CenterStart
      val modifier = Modifier
        .padding(
          start = leftPadding,
          top = paddingTop,
          end = rightPadding,
          bottom = paddingBottom
        ).align(align)
      PreviousPhotoItem(item, onPhotoClick, onReload, onLoadedClick, modifier)
    }
  })
}
