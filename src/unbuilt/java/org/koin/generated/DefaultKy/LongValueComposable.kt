package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class LongValueComposable(
  val changedBits: Int,
  val defaultBits: Int,
  val color: Long,
  val modifier: Modifier
) : Function2<Composer, Int, Unit> {
  /**
   * Note the argument order differs from other wrappers: change bits come first, composer fourth.
   */
  override fun invoke(p1: Composer, p2: Int) {
    renderLongValue(
      m3.g3_2.a(changedBits or 1),
      defaultBits,
      color,
      p1,
      modifier
    )
  }
}
