package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableIntState

/** Function that returns the current value read from [provider]. */
class ProviderInvokeLambda(val provider: MutableIntState) : () -> Any? {
    /**
     * Each call reads provider again, so no value is cached here.
     */
    override fun invoke(): Any? = provider.intValue
}
