/*
 * Stores the arguments for one offerMediumTitleText call and replays that call when invoked from
 * composition. Only text, modifier, colors, fontSize, bold and onClick are forwarded, in that
 * order.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

class ComposableCallWrapper2(
  val text: String,
  val modifier: Modifier,
  val colors: TextAlign?,
  val fontSize: Color,
  val bold: Boolean,
  val onClick: (TextLayoutResult) -> Unit,
  val changed: Int,
  val defaults: Int
) {
  @Composable
  operator fun invoke() {
    offerMediumTitleText(text, modifier, colors, fontSize, bold, onClick)
  }
}
