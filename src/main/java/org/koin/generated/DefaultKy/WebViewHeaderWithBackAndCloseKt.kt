/*
 * Draws a full-width header for a web screen. It starts with a spacer as tall as the status bar
 * inset, then a row with an optional back icon on the left and a close icon pushed to the right.
 * The caller's canGoBack decides whether the back icon appears. The header's total height is
 * reported through onHeightMeasured. Both icons share one tint chosen from the current theme.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import sid.sdk.auth.R

@Composable
fun WebViewHeaderWithBackAndClose(
    canGoBack: () -> Boolean,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    onHeightMeasured: (Dp) -> Unit,
) {
    // Height of the status bar inset
    val density = LocalDensity.current
    val statusBarHeight = with(density) { WindowInsets.statusBars.getTop(density).toDp() }
    // This is reported on every composition, not once. The value is the inset plus the icon size:
    // for example, a 24dp inset with a 40dp icon size reports 64dp.
    onHeightMeasured(statusBarHeight + ColorTokens.HeaderIconSize)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(if (ThemeChecker.isDarkTheme()) 0xFF121212 else 0xFFF5F5F5)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(statusBarHeight).fillMaxWidth())

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            val defaultColor = Color(if (ThemeChecker.isDarkTheme()) 0xFFFFFFFF else 0xFF000000)

            // The filter is keyed on the colour, so a theme switch rebuilds it; otherwise the same
            // filter is reused across recompositions.
            val iconTint = remember(defaultColor) { mutableStateOf(ColorFilter.tint(defaultColor)) }

            // This is checked each time the row composes. When it returns false, the back icon is
            // left out entirely and takes no space.
            if (canGoBack()) {
                Image(
                    painter = painterResource(R.drawable.ic_sid_arrow_big),
                    contentDescription = "Вернуться назад",
                    modifier = Modifier
                        .size(ColorTokens.HeaderIconSize)
                        .clickable { onBackClick() },
                    contentScale = ContentScale.Fit,
                    colorFilter = iconTint.value
                )
            }

            // The weighted spacer takes the leftover width, which keeps the close icon at the
            // right edge even when the back icon is absent.
            Spacer(
                modifier = Modifier.weight(1f)
            )


            Image(
                painter = painterResource(R.drawable.ic_sid_cross_without_curve),
                contentDescription = "Закрыть браузер",
                modifier = Modifier
                    .size(ColorTokens.HeaderIconSize)
                    .clickable { onCloseClick() },
                contentScale = ContentScale.Fit,
                colorFilter = iconTint.value
            )
        }
    }
}
