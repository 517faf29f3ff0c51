package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposableContentLambda6(
  val title: String,
  val modifier: Modifier,
  val itemName: Long,
  val linkItemName: Int,
  val leadingIconItem: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    // linkItemName carries the changed flags. Or-ing in 1 sets the force bit before
    // updateChangedFlags adjusts them for the restarted call.
    itemDataButtonBlockText(title, modifier, itemName, p1, updateChangedFlags(linkItemName or 1), leadingIconItem)
  }
}
