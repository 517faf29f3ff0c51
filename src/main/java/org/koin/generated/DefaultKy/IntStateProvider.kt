/*
 * Returns the State's numeric value as an Int, and a non-Number value throws.
 */
package org.koin.generated.DefaultKy

internal class IntStateProvider(
    private val state: androidx.compose.runtime.State<*>
) : () -> Int {
    override fun invoke() = (state.value as Number).toInt()
}
