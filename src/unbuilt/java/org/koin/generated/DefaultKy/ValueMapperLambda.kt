/*
 * Casts its argument to x5.r_2, so any other argument throws, then chains x5 calls.
 */
package org.koin.generated.DefaultKy

object ValueMapperLambda : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        x5.n_2.c(x5.o_2.a(0, x5.r_2.f((value as x5.r_2).j())))
}
