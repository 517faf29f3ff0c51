package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import u5.j_2

class ComposableCallWrapper2(
  val text: String,
  val modifier: Modifier,
  val colors: j_2,
  val fontSize: Long,
  val bold: Boolean,
  val onClick: (Any?) -> Unit,
  val changed: Int,
  val defaults: Int
) : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, changedFlags: Int) {
    // Replays the call with the captured arguments; bit 0 of the changed mask forces a re-run
    // rather than a skip.
    offerMediumTitleText(text, modifier, colors, fontSize, bold, onClick, composer,
        updateChangedFlags(changed or 1), defaults)
  }
}
