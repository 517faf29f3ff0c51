package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

// Restart lambda: re-invokes the composable with the captured arguments.
class ComposableCallLambda(
    @JvmField val title: String,
    @JvmField val modifier: Modifier,
    val style: TextAlign,
    val color: Color,
    @JvmField val enabled: Boolean,
    @JvmField val onClick: Function1<String, Unit>,
    @JvmField val invoke: Int,
    @JvmField val factory: Int,
) {
    /**
     * The captured `invoke` and `factory` are the restart's change bits.
     */
    @Composable
    operator fun invoke() {
        TextWidgets.styledText(
            title, modifier, style, color, enabled, onClick
        )
    }
}
