/*
 * Stores every argument of HotKeyPicture, including three callbacks, and replays them by position
 * when invoked inside a composition, so the call can be built once and run later.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

class HotKeyPictureUpdater(
    private val text: String,
    private val modifier: Modifier,
    private val width: Dp,
    private val color: Color,
    private val label: String?,
    private val padding: Dp,
    private val style: ContentScale,
    private val spacing: Float,
    private val brush: ColorFilter?,
    private val icon: Painter?,
    private val onFirst: () -> Unit,
    private val onSecond: () -> Unit,
    private val onThird: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments go by position, so the fields must match HotKeyPicture's parameter order;
        // reordering either side would silently swap same-typed values such as width and padding
        // or the three callbacks.
        HotKeyPicture(
            text,
            modifier,
            width,
            color,
            label,
            padding,
            style,
            spacing,
            brush,
            icon,
            onFirst,
            onSecond,
            onThird
        )
    }
}
