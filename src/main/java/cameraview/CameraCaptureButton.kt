/*
 * Renders a camera icon inside an icon button that passes taps to onClick. The button carries a
 * fixed test tag so UI tests can find it.
 */
package cameraview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.designsystem.DrawableResources

@Composable
fun CameraCaptureButton(
    modifier: Modifier = Modifier.padding(bottom = 32.dp),
    onClick: () -> Unit,
) {
    IconButton(
        onClick = { onClick() },
        modifier = modifier.testTag("RefuelTestTags.TakeOfPhoto"),
    ) {
        Image(
            painter = painterResource(DrawableResources.cameraIcon),
            contentDescription = null,
        )
    }
}
