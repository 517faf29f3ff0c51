/*
 * Reads the current state on each call and returns (value - 1) * spacing / 2, so value 3 with
 * spacing 8 gives 8.
 */
package org.koin.generated.DefaultKy

class HorizontalSpacingLambda(
    val spacing: Float,
    val painterState: androidx.compose.runtime.MutableState<Float>,
) : () -> Float {
    override fun invoke(): Float = (painterState.value - 1) * spacing / 2
}
