package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Обертка для рендера Compose-узлов с поддержкой обработки инвалидации
 */
internal class ComposeRenderLambda2(val flags: Int, val state: Int, val key: Long, val modifier: Modifier) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changedFlags: Int) {
    // Setting bit 1 forces ShimmerOverlay to render again on invalidation; the incoming
    // changedFlags value is not used.
    ShimmerOverlay(updateChangedFlags(flags or 1), state, key, composer, modifier)
  }
}
