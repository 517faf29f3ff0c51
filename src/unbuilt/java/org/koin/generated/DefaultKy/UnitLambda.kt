package org.koin.generated.DefaultKy

object UnitLambda : () -> Unit {
    /**
     * Reading the value only forces its initialization as a side effect.
     */
    override fun invoke() {
        // The value is only read; nothing is done with it.
        AppState.lazyValue
    }
}
