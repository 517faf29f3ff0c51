/*
 * Lays out a centered column with 20dp side padding: a header image loaded from a URL, then an
 * optional title, description and action button, and finally a fixed bottom gap. Every piece of
 * content and its visibility comes from the parameters, and the composable keeps no state. Each
 * optional section brings its own leading spacer, so a section that is absent leaves no empty gap.
 */
package app.favoritelocations.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import app.compose.Button
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun FavoriteLocationDisabledDetailsContent(
    headerImageUrl: String?,
    title: String?,
    description: String?,
    buttonText: String?,
    showButton: Boolean,
    onButtonClick: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The height is capped at 120dp and the image is scaled with Fit. A wide image therefore
        // fills the width, while a tall one is shrunk to 120dp high. The corners are clipped to
        // 24dp.
        AsyncImage(
            model = headerImageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 120.dp)
                .clip(RoundedCornerShape(24.dp)),
            contentScale = ContentScale.Fit,
        )
        // The spacers sit inside the conditions so that spacing follows which sections appear. For
        // example, with no title, the description sits 16dp below the image.
        if (title != null) {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = title,
                style = AppTheme.typography.title3,
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
            )
        }
        if (description != null) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = description,
                style = AppTheme.typography.body,
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
            )
        }
        // Only showButton controls whether the button appears, not buttonText. A null buttonText
        // still shows a button, with an empty label.
        if (showButton) {
            Spacer(modifier = Modifier.height(32.dp))
            // navigationBarsPadding keeps the button clear of the system navigation bar, and the
            // test tag lets UI tests find it.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .testTag("FavoriteLocationDisabledDetailsTestTags.Button"),
                text = buttonText ?: "",
                onClick = onButtonClick,
            )
        }
        // This final 8dp gap is always added, whether or not the button is shown.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
