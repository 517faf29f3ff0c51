package org.koin.generated.DefaultKy

import sid.sdk.global.models.SIDPreferences

/**
 * Composable content lambda that renders the error-screen button text.
 */
class ErrorScreenContentLambda(private val preferences: SIDPreferences?): ml.n_2<i2.g1_2, m3.l_2, Int, Unit> {

    override fun invoke(
        p1: i2.g1_2,
        p2: m3.l_2,
        p3: Int
    ) {
        // p3 bits 0x51 equal to 16, with p2.h() true, mean nothing changed, so the body is skipped
        // via p2.M().
        if (((p3 and 0x51) != 16 || !p2.h())) {
            if (m3.v_2.P()) {
                m3.v_2.Y(-1535648737, p3, -1, "sid.sdk.ui.base_components.elements.ErrorScreenType2.<anonymous>.<anonymous> (ErrorScreen.kt:333)")
            }

            // With no preferences or no buttonError text, an empty label is shown.
            ErrorScreenElements.errorScreenButtonTextType2(preferences?.texts?.buttonError ?: "", null, 0L, p2, 0, 6)

            if (m3.v_2.P()) {
                m3.v_2.X()
            }
        } else p2.M()
    }
}
