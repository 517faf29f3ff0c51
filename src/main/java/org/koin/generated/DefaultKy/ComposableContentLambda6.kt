/*
 * Holds plain values for one composable call and forwards title, modifier and itemName to
 * itemDataButtonBlockText when invoked; linkItemName and leadingIconItem are stored but not
 * passed.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class ComposableContentLambda6(
  val title: String,
  val modifier: Modifier,
  val itemName: Color,
  val linkItemName: Int,
  val leadingIconItem: Int,
) {
  @Composable
  operator fun invoke() {
    itemDataButtonBlockText(title, modifier, itemName)
  }
}
