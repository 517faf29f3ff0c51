package org.koin.generated.DefaultKy

object NoOpConsumer : (j5.u2_2) -> Unit {
    /**
     * Used where a consumer is required but the value has no effect.
     */
    override fun invoke(items: j5.u2_2) {
        // Ignores the value.
    }
}
