/*
 * Composable function object that renders the button wrapper for the captured model and content,
 * passing changedBits with bit 0 set.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer

class ComposableWrapper(
  val state: ElkButtonModel,
  val content: Function2<Composer, Int, Unit>,
  val changedBits: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    renderComposableWrapper(state, content, p1, m3.g3_2.a(changedBits or 1))
  }
}
