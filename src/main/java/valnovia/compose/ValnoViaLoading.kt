/*
 * Placeholder for the loading state. It uses the same full-size, centered column on the primary
 * background as the content view and stacks three shimmer bars in it.
 */
package valnovia.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox
import ui.theme.CitydriveTheme as AppTheme
@Suppress("FunctionNaming")
@Composable
internal fun ValnoViaLoading() {
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background.primary)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 4.dp bottom spacing keeps the first two bars close together. The second bar's 20.dp
        // spacing leaves a wider gap before the tall 60.dp bar.
        ShimmerBox(
            width = 240.dp,
            height = 28.dp,
            bottom = 4.dp,
        )
        ShimmerBox(
            width = 280.dp,
            height = 28.dp,
            bottom = 20.dp,
        )
        ShimmerBox(
            width = 280.dp,
            height = 60.dp,
        )
    }
}
