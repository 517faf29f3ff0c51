/*
 * Builds the bottom-sheet body that asks the user to take a photo: a drag handle, an illustration,
 * a title and text, then a take-photo button and a cancel button stacked vertically. Both actions
 * are passed straight to callbacks, so the caller owns showing and hiding the sheet. One Int value
 * sets both the top corner radius and the horizontal insets, keeping the edges in line.
 */
package app.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.Button
import dalrodex.today.R
import button.ButtonStyle
import app.compose.DragHandle
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun InformerPhotoBottomSheet(
    onMakePhotoClick: () -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Held as an Int and turned into dp at each use, so the corner radius and every horizontal
    // inset change together.
    val padding = 20
    // Modifier order matters: the clip comes before the background so the fill is rounded, and the
    // bottom padding sits outside the navigation-bar inset, so the 26 dp gap is added on top of
    // the system bar.
    Column(modifier = modifier
        .clip(RoundedCornerShape(topStart = padding.dp, topEnd = padding.dp))
        .background(color = AppTheme.colors.background.primary)
        .padding(bottom = 26.dp)
        .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        DragHandle()
        // contentDescription is null, so screen readers skip the image as decoration.
        Image(bitmap = ImageBitmap.imageResource(R.drawable.object_),
            contentDescription = null,
            modifier = Modifier.size(120.dp))
        Text(text = stringResource(R.string.informer_photo_sheet_title),
            modifier = Modifier.padding(start = padding.dp, top = 12.dp, end = padding.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title2)
        Text(text = stringResource(R.string.informer_photo_sheet_content),
            modifier = Modifier.padding(start = padding.dp, top = 16.dp, end = padding.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body)
        // Padding comes before background, so the accent fill and its 12 dp rounding are drawn
        // inside the margins, and the 56 dp height applies to the filled area.
        TextButton(onClick = onMakePhotoClick,
            modifier = Modifier
                .padding(top = 32.dp, bottom = 8.dp, start = padding.dp, end = padding.dp)
                .background(AppTheme.colors.background.accent, RoundedCornerShape(12.dp))
                .fillMaxWidth()
                .height(56.dp)
                .testTag("InformerPhotoBottomSheetTestTag.MakePhoto"),
            content = InformerPhotoBottomSheetSingletons.InformerLabelContent)
        // The shared SECONDARY style sets this button apart from the accent action above; it only
        // calls onCancelClick and does not close the sheet itself.
        Button(text = stringResource(R.string.cancel),
            onClick = onCancelClick,
            modifier = Modifier
                .padding(horizontal = padding.dp)
                .fillMaxWidth()
                .testTag("InformerPhotoBottomSheetTestTag.PhotoCancel"),
            style = ButtonStyle.SECONDARY)
    }
}
