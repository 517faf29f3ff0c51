/*
 * Exposes the PDFScreenState images held in a state as a function, casting the value again on
 * every call.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

public class ScrollSectionStateLambda(
  state: MutableState<Any?>,
) : Function0<Any?> {
  public val state: State<Any?> = state

  public override fun invoke(): Any? = (state.value as PDFScreenState).images
}
