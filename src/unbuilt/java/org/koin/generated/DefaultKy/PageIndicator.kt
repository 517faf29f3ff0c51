package org.koin.generated.DefaultKy

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.q
import androidx.compose.foundation.layout.z
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.b
import e4.a
import h4.r1_2
import p2.g_2

@Composable
fun PageIndicatorType1(
    pageCount: () -> Int,
    currentPage: () -> Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.z(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One dot per page. Both lambdas are read during composition, so new values recompose the
        // row.
        repeat(pageCount()) { index ->
            val color by animateColorAsState(
                if (ThemeChecker.isDarkTheme()) {
                    // Dark and light themes swap the selected and unselected colours. Changes
                    // animate instead of jumping.
                    if (currentPage() == index) r1_2.b.f() else r1_2.b.c()
                } else {
                    if (currentPage() == index) r1_2.b.c() else r1_2.b.f()
                },
                label = "color"
            )
            // Each dot gets the spacing on both sides, so neighbours sit two spacings apart.
            // Drawing comes after padding, so the rect fills only the inner area.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = ColorTokens.indicatorDotSpacing)
                    .a(g_2.f())
                    .b { drawRect(color) }
                    .q(ColorTokens.indicatorDotSize)
            )
        }
    }
}
