package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class TextContentComposable(
  val text: String?,
  val modifier: Modifier,
  val style: u5.j_2,
  val color: Long,
  val enabled: Boolean,
  val onClick: ((String) -> Unit)?,
  val changedBits: Int,
  val defaultBits: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    offerMediumAdLabelText(
      text,
      modifier,
      style,
      color,
      enabled,
      onClick,
      p1,
      m3.g3_2.a(changedBits or 1),
      defaultBits
    )
  }
}
