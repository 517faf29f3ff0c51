/*
 * Centers the shared circular progress spinner in a Box that fills all available space, for
 * full-screen loading states.
 */
package app.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.CircularProgressIndicator

@Composable
fun FullscreenCircularProgressIndicator(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}
