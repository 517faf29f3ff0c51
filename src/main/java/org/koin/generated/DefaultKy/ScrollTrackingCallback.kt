/*
 * Text layout callback that sets the shared Boolean state to true when the text spans more than
 * one line. It never sets the state back to false.
 */
package org.koin.generated.DefaultKy

public class ScrollTrackingCallback(val state: androidx.compose.runtime.MutableState<Boolean>) :
        kotlin.jvm.functions.Function1<androidx.compose.ui.text.TextLayoutResult, Unit> {
  override operator fun invoke(p1: androidx.compose.ui.text.TextLayoutResult): Unit {
    if (p1.lineCount > 1 && !state.value) {
      state.value = true
    }
    return Unit
  }
}
