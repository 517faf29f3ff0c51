/*
 * Invokes the action, then sets the flag true; if the action throws, the flag is skipped.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

public class RunThenSetFlag(
  public val action: () -> Any?,
  public val flag: MutableState<Boolean>,
) : Function0<Unit> {
  public override fun invoke(): Unit {
    val block = action
    block()
    flag.value = true
  }
}
