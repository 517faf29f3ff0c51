/*
 * Draws a full-width, tappable, rounded card that offers to add a favorite location. An optional
 * title and description are stacked on the left, and an add icon sits on the right. The caller
 * supplies the model and the click handler. The composable keeps no state of its own.
 */
package app.favoritelocations.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kit.Text as AppText
import favorites.FavoriteLocations
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R

@Composable
fun AddFavoriteLocationButton(
    addButton: FavoriteLocations.AddButton,
    onClick: () -> Unit,
) {
    // Modifier order matters here: clip comes before clickable so the ripple stays inside the 12dp
    // corners. Padding comes last, so the 16dp inset sits inside the border and the whole padded
    // area responds to taps.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(
                onClick = onClick,
            )
            .border(1.dp, AppTheme.colors.stroke.primary, RoundedCornerShape(12.dp))
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With weight(1f), the text column takes all the width left after the spacer and icon, so
        // long text wraps instead of pushing the icon off the card.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each text is skipped when null. The 8dp gap belongs to the title, so with no title
            // the description starts at the top with no gap. With a title but no description, an
            // 8dp gap is left under the title.
            addButton.title?.let {
                AppText(
                    text = it,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.title2,
                )
                Spacer(Modifier.height(8.dp))
            }
            addButton.description?.let {
                AppText(
                    text = it,
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.caption1,
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it and the tap target is described by the texts alone.
        Icon(
            modifier = Modifier,
            painter = painterResource(R.drawable.favorite_location_add),
            contentDescription = null,
            tint = AppTheme.colors.icon.primary,
        )
    }
}
