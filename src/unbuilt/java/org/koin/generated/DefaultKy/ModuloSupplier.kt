package org.koin.generated.DefaultKy

import m3.a2_2
import n2.d1_2

class ModuloSupplier(
    private val dividend: d1_2,
    private val divisor: a2_2,
) : () -> Any {
    /**
     * Recomputed on every call, so it follows the current values of both sources.
     */
    override fun invoke(): Any {
        return dividend.x() % divisor.d()
    }
}
