/*
 * Shows a loading indicator centred in a full-width box.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun BottomSheetLoader(modifier: Modifier = Modifier, color: Color = Color.loaderColor, padding: Float = ColorTokens.loaderHorizontalPadding) {
    // Padding is applied before fillMaxWidth, so the box spans the parent minus padding dp on each
    // side; with the default modifier and a padding of 16, a 360 dp parent gives a 328 dp box.
    val state: Modifier = modifier.padding(horizontal = padding.dp).fillMaxWidth()
    Box(
        modifier = state
    ) {
        ProgressIndicator.show(
            modifier = Modifier.align(Alignment.Center),
            color = color
        )
    }
}
