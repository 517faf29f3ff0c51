package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import sid.sdk.ui.models.root.ELKCustomElement

/**
 * Captures every argument of ShowContent so the same call can be replayed on recomposition.
 */
class CustomElementComposable(
  val element: ELKCustomElement,
  val onPrimaryClick: () -> Unit,
  val onSecondaryClick: () -> Unit,
  val modifier: Modifier,
  val onCloseClick: () -> Unit,
  val changedBits: Int,
  val defaultBits: Int
) : Function2<Composer, Int, Unit> {
  /**
   * p2 is ignored; changedBits is passed with bit 1 set so the recomposed call is not skipped.
   */
  override fun invoke(p1: Composer, p2: Int) {
    CustomElementComposables.ShowContent(
      element,
      onPrimaryClick,
      onSecondaryClick,
      modifier,
      onCloseClick,
      p1,
      m3.g3_2.a(changedBits or 1),
      defaultBits
    )
  }
}
