/*
 * Yields (count − 1) × spacing ÷ 2. With spacing 8, count 3 gives 8 and count 0 gives −4.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

public class SpacingOffsetLambda(
    public val spacing: Float,
    public val countState: MutableState<Int>,
) : Function0<Float> {
    override fun invoke(): Float = (countState.value - 1) * spacing / 2
}
