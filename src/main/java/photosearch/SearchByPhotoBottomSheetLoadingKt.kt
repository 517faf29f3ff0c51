/*
 * Draws the sheet's loading placeholder, inset 20dp on both sides. It stacks the loading title, in
 * secondary color and 32dp above the shimmer, over a full-width shimmer box with 16dp rounded
 * corners.
 */
package photosearch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.searchbyphoto.SearchByPhotoStrings

@Composable
fun SearchByPhotoBottomSheetLoading() {
    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
        Text(
            text = stringResource(SearchByPhotoStrings.loadingTitle),
            modifier = Modifier.padding(bottom = 32.dp),
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.subtitle1
        )
        // The shimmer is 200dp tall, the same height as each photo card, so the sheet's height
        // stays close to the same when content replaces it.
        ShimmerBox(
            200.dp,
            Modifier.fillMaxWidth(),
            cornerRadius = 16.dp
        )
    }
}
