/*
 * Composable content for a close button. It skips its body when the changed bits and the composer
 * allow it. Otherwise it passes a value built from color, a content description read by string
 * resource id, a sized and padded modifier, and a theme tint to c2.o0_2.c.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import sid.sdk.auth.R

class BrowserCloseButtonLambda(
    val color: Int,
    val parentChanged: Int,
    val padding: Float,
) : (m3.l_2, Int) -> Unit {
    override fun invoke(composer: m3.l_2, changed: Int) {
        // skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.h()) {
            composer.M()
        } else {
            // The Y call here and the X call after the body are each guarded by P(), bracketing
            // the body.
            if (m3.v_2.P()) {
                m3.v_2.Y(
                    150708297, changed, -1,
                    "sid.sdk.ui.base_components.button.BrowserImageButtonWithoutShadowAndElevation.<anonymous> (BrowserImageButton.kt:97)",
                )
            }
            // Only some bits of parentChanged reach this call: for example, 0x1C0 shifted right by
            // 6 gives 7, and masked with 0xe gives 6.
            val painter = e5.d_2.c(color, composer, parentChanged shr 6 and 0xe)
            val contentDescription = e5.f_2.b(R.string.sid_close_button_desctiption, composer, 0)
            // The tint color comes from ThemeColors for h4.r1_2.b and is wrapped as a ColorFilter.
            val tint = ColorFilter.tint(ThemeColors.iconTint(h4.r1_2.b, composer))
            // The modifier is built inside out: Dimensions.closeButtonDimension is applied to
            // Modifier first, then padding through e4.m_2.a, then e0_2.B.
            c2.o0_2.c(
                painter,
                contentDescription,
                androidx.compose.foundation.layout.e0_2.B(
                    e4.m_2.a(androidx.compose.foundation.layout.z_2.n(Modifier, Dimensions.closeButtonDimension), padding),
                    null, false, 3, null,
                ),
                null, null, 0.0f, tint, composer, 8, 56,
            )
            if (m3.v_2.P()) {
                m3.v_2.X()
            }
        }
    }
}
