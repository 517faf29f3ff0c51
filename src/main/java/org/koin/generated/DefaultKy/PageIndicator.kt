/*
 * Draws a horizontal row of round dots, one per page, and highlights the dot for the current page.
 * Page count and current page are passed as lambdas and read during composition. Each dot animates
 * its color whenever the highlighted page changes. The shades swap with the theme: the active dot
 * is light gray when ThemeChecker.isDarkTheme() is true and dark gray otherwise.
 */
package org.koin.generated.DefaultKy

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color

@Composable
fun PageIndicatorType1(
    pageCount: () -> Int,
    currentPage: () -> Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // For example, with pageCount 3 and currentPage 1 in light theme, dots 0 and 2 get light
        // gray and dot 1 gets dark gray.
        repeat(pageCount()) { index ->
            val color by animateColorAsState(
                if (ThemeChecker.isDarkTheme()) {
                    if (currentPage() == index) Color.LightGray else Color.DarkGray
                } else {
                    if (currentPage() == index) Color.DarkGray else Color.LightGray
                },
                label = "color"
            )
            // The Spacer is clipped to a circle and filled in drawBehind, so the animated color is
            // read while drawing.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = ColorTokens.indicatorDotSpacing)
                    .clip(CircleShape)
                    .drawBehind { drawRect(color) }
                    .size(ColorTokens.indicatorDotSize)
            )
        }
    }
}
