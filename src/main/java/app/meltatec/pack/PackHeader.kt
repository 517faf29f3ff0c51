/*
 * Renders a rounded card with a title, a description and, below them, a two-row horizontally
 * scrolling grid of pack items built from the package-tariffs UI state. PackHeader lays out the
 * text and passes the state and both callbacks to HorizontalGrid. HorizontalGrid shows the grid
 * only for the content state and a shimmer placeholder otherwise. Clicking an item scrolls it
 * toward the centre and reports its tariffId.
 */
package app.meltatec.pack

import androidx.compose.ui.unit.times
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.ixredor.IxreDorUiState
import app.pack.PackItemUIModel
import kotlinx.coroutines.launch
import app.meltatec.shimmer.TatiffPackageShimmer
import ui.theme.CitydriveTheme as AppTheme
import kit.Text

/**
 * An item click both scrolls the grid and forwards the item's tariffId to onItemClick. An info
 * click only forwards the tariffId to onInfoClicked.
 */
@Composable
   private fun HorizontalGrid(
   ixreDorUiState: IxreDorUiState.PackageTariffsState,
   onItemClick: (String) -> Unit,
   onInfoClicked: (String) -> Unit
) {

   // itemWidth sets each item's width and is also used in the centring offset, so changing it
   // moves where clicked items land.
   val itemWidth = 134.dp
   // itemSpace is both the grid's horizontal content padding and a term in the centring offset.
   val itemSpace = 20.dp


   // Two fixed rows of 122dp items with 8dp spacing need 244 + 8 = 252dp, which fits the 260dp
   // grid height.
   val row = 2

   // The grid and the click handler share this state, so a click can scroll the grid.
   val state = rememberLazyGridState()
   // animateScrollToItem suspends, so clicks launch it in this composition-bound scope.
   val coroutineScope = rememberCoroutineScope()

   // offset that keeps a clicked item centered in the viewport
   val padding = with(LocalDensity.current) {
      val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
      // Worked example: a 360dp screen gives 360 - 134 - 2 * 20 = 186dp. At density 2 that rounds
      // to 372px, so the offset is 186px. Integer division drops an odd pixel.
      val viewPortWidthDp = (screenWidthDp  - itemWidth - 2 * itemSpace).roundToPx()
      viewPortWidthDp / 2
   }
   // Every other variant of the state falls through to the shimmer placeholder.
   if (ixreDorUiState is IxreDorUiState.PackageTariffsState.PackageTariffsContent) {
      LazyHorizontalGrid(
         rows = GridCells.Fixed(row),
         modifier = Modifier
            .fillMaxWidth()
            .height(260.dp),
         state = state,
         contentPadding = PaddingValues(horizontal = itemSpace),
         horizontalArrangement = Arrangement.spacedBy(8.dp),
         verticalArrangement = Arrangement.spacedBy(8.dp),
         content = {

            itemsIndexed(
               ixreDorUiState.packageTariffsList,
            ) { index, item ->
               when (item) {
                  is PackItemUIModel -> {
                     // Only PackItemUIModel entries get a PackItem; other entries emit no content.
                     PackItem(
                        item = item,
                        onClick = {
                           coroutineScope.launch {
                              // index is the position in packageTariffsList as numbered by
                              // itemsIndexed. The negative offset leaves about padding pixels
                              // before the item once the scroll ends.
                              state.animateScrollToItem(index, scrollOffset = -padding)
                           }
                           onItemClick(item.tariffId)
                        },
                        onInfoClick = {
                           onInfoClicked(item.tariffId)
                        },
                        modifier  = Modifier
                           .width(itemWidth)
                           .height(122.dp)
                     )
                  }
                  else -> {}
               }
            }
         },
      )
   } else {
      TatiffPackageShimmer()
   }
}


@Composable
internal fun PackHeader(
   ixreDorUiState: IxreDorUiState.PackageTariffsState,
   title:String,
   description: String,
   onItemClick: (String) -> Unit,
   onInfoClicked: (String) -> Unit
) {
   // The outer column paints the primary background with 16dp rounded corners behind the text, the
   // grid and the bottom spacer.
   Column(
      modifier = Modifier
         .background(AppTheme.colors.background.primary, RoundedCornerShape(16.dp))
   ) {
      // The 20dp horizontal padding matches the grid's 20dp contentPadding, so the text and the
      // first item start at the same inset.
      Column(
         modifier = Modifier.padding(
            horizontal = 20.dp
         )
      ) {
         Text(
            modifier = Modifier.padding(
               top = 4.dp,
               end = 20.dp,
               bottom = 20.dp
            ),
            text = title,
            style = AppTheme.typography.title2,
            color = AppTheme.colors.text.primary,
         )

         // The 32dp bottom padding separates the description from the grid.
         Text(
            modifier = Modifier.padding(
               start = 0.dp,
               top = 0.dp,
               end = 20.dp,
               bottom = 32.dp
            ),
            text = description,
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.primary
         )
      }

      Column(
         modifier = Modifier
            .fillMaxWidth()
      ) {
         // The grid sits outside the padded text column. Its own contentPadding supplies the side
         // inset, so items can scroll to the card edges.
         HorizontalGrid(
            ixreDorUiState = ixreDorUiState,
            onItemClick = onItemClick,
            onInfoClicked = onInfoClicked
         )
      }

      // Adds 20dp of space below the grid, inside the card background.
      Spacer(Modifier.size(20.dp))
   }
}
