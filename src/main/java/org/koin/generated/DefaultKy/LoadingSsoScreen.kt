/*
 * Shows a full-screen box with a progress indicator centered in it, tinted with the partner color
 * from the loading state.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

@Composable
internal fun LoadingSsoScreen(state: State<LoadingSsoState>) {
  // remember keeps the first State object across recompositions, so a different State passed in
  // later is ignored, while value still follows updates of the remembered one.
  val rememberedState = remember { state }
  val loadingScreenState: LoadingSsoState = rememberedState.value
  val partnerColorInt: Int? = loadingScreenState.partnerColorInt
  // When the partner color is null, the indicator uses the default color from
  // Color.loaderColor.
  val colorInt: Int = partnerColorInt ?: Color.loaderColor.toArgb()
  Box(modifier = Modifier.fillMaxSize()) {
    // Color(colorInt) turns the ARGB int back into a Compose color.
    ProgressIndicator.show(modifier = Modifier.align(alignment = Alignment.Center), color = Color(colorInt))
  }
}
