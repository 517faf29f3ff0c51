package org.koin.generated.DefaultKy

class HorizontalSpacingLambda(
    val spacing: Float,
    val painterState: m3.c2_2<Float>,
) : () -> Float {
    /**
     * For example, a read of 3 with spacing 8 gives (3-1)*8/2 = 8. A read of 1 gives 0.
     */
    override fun invoke(): Float = (FloatStates.read(painterState) - 1) * spacing / 2
}
