/*
 * Draws a skeleton placeholder while favorite locations load: a Header wired only to the back
 * callback, then shimmer boxes of fixed heights stacked in a padded column. There are no other
 * inputs, so nothing on this screen reacts except going back.
 */
package app.favoritelocations.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.favoritelocations.components.Header
import app.ui.component.ShimmerBox
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun showLoading(
    onBackClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary),
    ) {
        // Header receives null as its first argument and an empty lambda as its last, so only
        // onBackClick carries behavior here.
        Header(null, onBackClick) {}
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background.primary)
                .padding(horizontal = 20.dp),
        ) {
            Spacer(Modifier.height(24.dp))
            ShimmerBox(56.dp, Modifier.fillMaxWidth())
            Spacer(Modifier.height(46.dp))
            ShimmerBox(56.dp, Modifier.fillMaxWidth())
            Spacer(Modifier.height(32.dp))
            ShimmerBox(20.dp, Modifier.fillMaxWidth())
            // The weighted spacer takes all remaining height, pushing the 54dp shimmer to the
            // bottom with 8dp left beneath it.
            Spacer(Modifier.weight(1f))
            ShimmerBox(54.dp, Modifier.fillMaxWidth())
            Spacer(Modifier.height(8.dp))
        }
    }
}
