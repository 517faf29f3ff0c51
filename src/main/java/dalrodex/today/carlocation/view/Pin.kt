/*
 * Draws the pin vector drawable at a fixed 42 by 68 dp, after any caller modifiers. It has no
 * content description, so accessibility services treat it as decorative.
 */
package dalrodex.today.carlocation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.designsystem.DrawableResources

@Composable
fun Pin(modifier: Modifier = Modifier) {
    Image(
        imageVector = ImageVector.vectorResource(DrawableResources.pin),
        contentDescription = null,
        modifier = modifier.size(42.dp, 68.dp),
    )
}
