/*
 * Draws one FAQ row: the title on the left takes all spare width, followed by a 22dp gap and a
 * trailing icon. The whole row is clickable and passes faq.link to onFaqClick.
 */
package app.favoritelocations.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import favorites.FavoriteLocations
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme

@Composable
internal fun Faq(
    faq: FavoriteLocations.Faq,
    onFaqClick: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onFaqClick.invoke(faq.link) }
            .padding(vertical = 18.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = faq.title,
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.primary,
        )

        Spacer(modifier = Modifier.width(22.dp))

        // contentDescription is null, so the icon adds no text to the row's accessibility label
        // beyond the title.
        Icon(
            painter = painterResource(R.drawable.favorite_location_faq),
            contentDescription = null,
            tint = AppTheme.colors.icon.secondary,
        )
    }
}
