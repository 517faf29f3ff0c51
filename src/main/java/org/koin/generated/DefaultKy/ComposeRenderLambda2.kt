package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Обертка для рендера Compose-узлов с поддержкой обработки инвалидации: the restart lambda of
 * [InfoCardLongShimmerType2], with the modifier and colour it captured.
 */
internal class ComposeRenderLambda2(val flags: Int, val state: Int, val key: Color, val modifier: Modifier) {
  @Composable
  operator fun invoke() {
    InfoCardLongShimmerType2(modifier, key)
  }
}
