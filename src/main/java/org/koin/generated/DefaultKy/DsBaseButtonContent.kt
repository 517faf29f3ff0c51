/*
 * Supplies the row content of DsBaseButton as an invokable object that renders the stored label
 * text in the stored color.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The label [DsBaseButton] shows in its row: [text] in [color]. */
internal class DsBaseButtonContent(
    val text: String,
    val color: Color,
    val changed: Int
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Font size comes from ColorTokens.T0, not from a constructor argument, so every label
        // shares it.
        Text(
            text = text,
            color = color,
            fontSize = ColorTokens.T0
        )
    }
}
