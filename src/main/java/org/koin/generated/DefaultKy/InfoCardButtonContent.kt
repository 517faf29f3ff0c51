/*
 * Captures a color and click handler, so that invoking the object from a composable calls
 * infoCardButton with just those two.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class InfoCardButtonContent(
    private val color: Color,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val index: Int,
) {

    @Composable
    operator fun invoke() {
        infoCardButton(
            color = color,
            onClick = onClick,
        )
    }
}
