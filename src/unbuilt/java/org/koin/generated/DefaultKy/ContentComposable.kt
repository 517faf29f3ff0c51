/*
 * Composable function object that calls renderContentBlock with the captured optional click
 * handlers and modifier on the current composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ContentComposable(
  val onClick: (() -> Unit)?,
  val onLongClick: (() -> Unit)?,
  val modifier: Modifier,
  val changedBits: Int,
  val defaultBits: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    // changedBits is sent with bit 0 forced on, so 4 becomes 5; defaultBits goes through
    // unchanged.
    renderContentBlock(
      onClick,
      onLongClick,
      modifier,
      p1,
      m3.g3_2.a(changedBits or 1),
      defaultBits
    )
  }
}
