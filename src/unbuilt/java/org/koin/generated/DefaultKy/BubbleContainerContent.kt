package org.koin.generated.DefaultKy

class BubbleContainerContent(
    val content: ml.n_2<i2.r_2, m3.l_2, Int, Unit>,
    val changed: Int,
) : ml.n_2<i2.r_2, m3.l_2, Int, Unit> {
    override fun invoke(p1: i2.r_2, p2: m3.l_2, p3: Int) {
        var p3 = p3

        // When the scope's change state is unknown, this compares it against the last value. A
        // changed scope gives 4 and an unchanged one gives 2.
        if ((p3 and 14) == 0) {
            p3 = p3 or if (p2.V(p1)) 4 else 2
        }

        // With 91 as the mask, a result of 18 means the scope is unchanged and no other tracked
        // bit is set. Skipping then leaves the content alone.
        if ((p3 and 91) == 18 && p2.h()) {
            p2.M()
        } else {
            if (m3.v_2.P()) {
                m3.v_2.Y(
                    1541169401, p3, -1, "sid.sdk.ui.base_components.container.BubbleContainer.<anonymous> (BubbleContainer.kt:77)"
                )
            }

            // Forward the scope flags together with the container's content flags
            content.invoke(p1, p2, (p3 and 14) or ((changed shr 21) and 112))

            if (m3.v_2.P()) {
                m3.v_2.X()
            }
        }
    }
}
