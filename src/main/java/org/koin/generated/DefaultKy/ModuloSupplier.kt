/*
 * Returns the pager's current page wrapped by a mutable count, reading both states anew on every
 * call.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

class ModuloSupplier(
    private val dividend: PagerState,
    private val divisor: MutableIntState,
) : () -> Any {
    override fun invoke(): Any {
        // For example, page 7 with a count of 3 gives 1; a count of 0 throws ArithmeticException.
        return dividend.currentPage % divisor.intValue
    }
}
