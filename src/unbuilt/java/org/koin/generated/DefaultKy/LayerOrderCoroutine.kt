/*
 * Coroutine body with two arguments. When enabled, it sends the offer, tagged with the current
 * layer order, to onEvent once, then marks reported. create copies the captured values with a new
 * completion, and invoke runs that copy's invokeSuspend.
 */
package org.koin.generated.DefaultKy

public class LayerOrderCoroutine(
  val enabled: Boolean,
  val onEvent: kotlin.jvm.functions.Function1<OfferMedium, Unit>?,
  val offer: OfferMedium,
  val reported: m3.c2_2<Boolean>,
  val layerOrder: m3.c2_2<LayerOrder>,
  completion: cl.c_2<Any?>?,
) : kotlin.coroutines.jvm.internal.m_2(2, completion),
        kotlin.jvm.functions.Function2<eo.o0_2, cl.c_2<Any?>, Any?> {
  override fun create(value: Any?, completion: cl.c_2<*>): cl.c_2<Unit> {
    return LayerOrderCoroutine(enabled, onEvent, offer, reported, layerOrder, completion as cl.c_2<Any?>)
  }

  public override operator fun invoke(p1: eo.o0_2, p2: cl.c_2<Any?>): Any? {
    return (create(p1, p2) as LayerOrderCoroutine).invokeSuspend(Unit)
  }

  override fun invokeSuspend(result: Any?): Any? {
    dl.b_2.f()
    yk.u_2.b(result)
    // Reports the current layer order once.
    if (enabled && !reported.value) {
      // Ordinals map as 0 to front, 1 to reverse and 2 to hide. Any further constant throws
      // NoWhenBranchMatchedException before reported is set.
      val orderValue: String = when (layerOrder.value.ordinal) {
        0 -> "front"
        1 -> "reverse"
        2 -> "hide"
        else -> throw NoWhenBranchMatchedException()
      }
      val onEvent = this.onEvent
      if (onEvent != null) {
        onEvent.invoke(OfferMedium.copyOf(offer, null, null, null, orderValue, null, 402653183))
      }
      // Set even when onEvent is null, so later runs skip the report entirely.
      reported.value = true
      return Unit
    }
    return Unit
  }
}
