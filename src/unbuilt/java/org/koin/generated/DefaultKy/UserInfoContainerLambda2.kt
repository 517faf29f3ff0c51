package org.koin.generated.DefaultKy

object UserInfoContainerLambda2 : (i2.r_2, m3.l_2, Int) -> Unit {
    override fun invoke(scope: i2.r_2, composer: m3.l_2, changed: Int) {
        // skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x51) == 16 && composer.h()) {
            composer.M()
        } else {
            if (m3.v_2.P()) {
                m3.v_2.Y(
                    -82300778, changed, -1,
                    "sid.sdk.ui.base_components.container.ComposableSingletons\$UserInfoContainerKt.lambda-1.<anonymous> (UserInfoContainer.kt:50)",
                )
            }
            // Only trace markers run, so this slot draws nothing.
            if (m3.v_2.P()) {
                m3.v_2.X()
            }
        }
    }
}
