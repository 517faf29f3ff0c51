/*
 * Holds the arguments of one ShowContent call so that invoking it during composition repeats that
 * call with the same element, modifier and callbacks.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sid.sdk.ui.models.SIDPartnerColors
import sid.sdk.ui.models.root.ELKCustomElement

internal class CustomElementComposable(
  val element: ELKCustomElement<*>,
  val onPrimaryClick: () -> ELKCustomElement<*>,
  val onSecondaryClick: () -> SIDPartnerColors,
  val modifier: Modifier,
  val onCloseClick: () -> Unit,
  val changedBits: Int,
  val defaultBits: Int
) {
  @Composable
  operator fun invoke() {
    // Arguments go in declaration order, so ShowContent gets the ELKCustomElement supplier first
    // and then the SIDPartnerColors supplier.
    ShowContent(
      element,
      onPrimaryClick,
      onSecondaryClick,
      modifier,
      onCloseClick
    )
  }
}
