package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Restart lambda of [InfoCardLongShimmerType3]: the modifier and colour it captured. */
class LongValueComposable(
  val changedBits: Int,
  val defaultBits: Int,
  val color: Color,
  val modifier: Modifier
) {
  @Composable
  operator fun invoke() {
    InfoCardLongShimmerType3(
      modifier,
      color
    )
  }
}
