/*
 * Callback that sets the shared MutableState flag back to false, so composables reading it
 * recompose.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class ResetFlagLambda(
  val hasFailed: MutableState<Boolean>,
) : Lambda<Unit>(0), Function0<Unit> {
  public override operator fun invoke() {
    hasFailed.value  = false
  }
}
