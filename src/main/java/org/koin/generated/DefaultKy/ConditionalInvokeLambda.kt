/*
 * Wraps a two-argument card action as a no-argument callback that passes the card and a copy of
 * the click carrying the current enabled flag.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class ConditionalInvokeLambda(
    val action: ((ELKInfoCardLong?, Click?) -> Unit)?,
    val card: ELKInfoCardLong?,
    val click: Click?,
    val enabledState: MutableState<*>
) : () -> Unit {
  override fun invoke() {
    // enabledState must hold a non-null Boolean, but it is read only when click is non-null; a
    // null click is passed on as null.
    action?.let { block: (ELKInfoCardLong?, Click?) -> Unit -> block.invoke(card, if (click == null) null else Click.copyWith(click, (enabledState.value as Boolean))) }
  }
}
