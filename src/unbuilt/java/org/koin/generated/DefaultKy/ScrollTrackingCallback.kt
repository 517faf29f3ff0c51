package org.koin.generated.DefaultKy

public class ScrollTrackingCallback(val state: m3.c2_2<Boolean>) :
        kotlin.jvm.functions.Function1<j5.u2_2, Unit> {
  override operator fun invoke(p1: j5.u2_2): Unit {
    // The flag only goes from false to true and is never reset here.
    if (p1.n() > 1 && !state.value) {
      state.value = true
    }
    return Unit
  }
}
