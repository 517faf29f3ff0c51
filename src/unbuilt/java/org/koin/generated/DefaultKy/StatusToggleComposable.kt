/*
 * Replays AdaptiveView with the stored style, color and enabled values and the given composer;
 * updateFlags gets its lowest bit set, e.g. 4 becomes 5.
 */
package org.koin.generated.DefaultKy

class StatusToggleComposable(
    private val style: Click,
    private val color: Long,
    private val enabled: Boolean,
    private val updateFlags: Int
) : (m3.l_2, Int) -> Unit {
    override fun invoke(
        composer: m3.l_2,
        changed: Int
    ) {
        InfoCardLongType4Kt.AdaptiveView(
            style,
            color,
            enabled,
            composer,
            m3.g3_2.a(updateFlags or 1)
        )
    }
}
