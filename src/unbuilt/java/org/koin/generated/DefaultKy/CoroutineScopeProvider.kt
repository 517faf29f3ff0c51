package org.koin.generated.DefaultKy

public class CoroutineScopeProvider(val owner: CoroutineScopeOwner) : kotlin.jvm.functions.Function0<Any> {
  override operator fun invoke(): Any {
    // Each call builds a new scope from three combined context elements; the handler is read from
    // the lazy holder.
    return eo.p0.a(eo.e1_2.a().plus(eo.w2_2.b(null, 1, null)).plus(
            owner.lazyHandler.value as eo.l0_2))
  }
}
