/*
 * Captures the arguments of one offerMediumAdLabelText call so that invoking it during composition
 * repeats that call unchanged.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

class TextContentComposable(
  val text: String,
  val modifier: Modifier,
  val style: TextAlign?,
  val color: Color,
  val enabled: Boolean,
  val onClick: (TextLayoutResult) -> Unit,
  val changedBits: Int,
  val defaultBits: Int
) {
  @Composable
  operator fun invoke() {
    // Arguments keep declaration order: the field named style carries a nullable TextAlign, and
    // onClick receives the TextLayoutResult.
    offerMediumAdLabelText(
      text,
      modifier,
      style,
      color,
      enabled,
      onClick
    )
  }
}
