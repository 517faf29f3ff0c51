package org.koin.generated.DefaultKy

internal class IntStateProvider(
    private val state: m3.i5_2<*>
) : () -> Int {
    /**
     * Any Number is accepted and truncated by toInt, so 2.9 gives 2.
     */
    override fun invoke() = (state.value as Number).toInt()
}
