/*
 * A no-op callback. The shared INSTANCE avoids creating one per use.
 */
package org.koin.generated.DefaultKy

class EmptyUnitLambda5 : () -> kotlin.Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyUnitLambda5()
    }
}
