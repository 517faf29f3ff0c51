package org.koin.generated.DefaultKy

import m3.a2_2

/** Function that returns the current value read from [provider]. */
class ProviderInvokeLambda(val provider: a2_2<*>) : () -> Any? {
    /**
     * Each call reads provider again, so no value is cached here.
     */
    override fun invoke(): Any? = provider.d()
}
