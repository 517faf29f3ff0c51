package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

/**
 * Screen event carrying the ELKData to be shown as an error.
 */
data class ShowErrorEvent(
  val elkData: ELKData
) : ScreenEvent {
  override fun toString(): String = "ShowError(elkData=$elkData)"
}
