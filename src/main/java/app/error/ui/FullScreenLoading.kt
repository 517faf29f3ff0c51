/*
 * Fills all available space with the grey background colour and centres a circular loader on top
 * of it, for full-screen waiting states.
 */
package app.error.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.designsystem.ColorRes

@Composable
fun FullScreenLoadingWithGreyBackground() {
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(colorResource(ColorRes.greyBackground))
  ) {
    // Centre alignment keeps the loader in the middle whatever size the parent gives.
    CircularLoaderWithWhiteBackground(Modifier.align(Alignment.Center))
  }
}
