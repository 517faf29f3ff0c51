/*
 * Compose body that draws a BottomSheetContainer whose content is NativeDialogContent bound to the
 * listener, bracketed by m3.v_2.Y and X calls when P returns true.
 */
package org.koin.generated.DefaultKy

class NativeDialogContentLambda(private val listener: DialogListener): Function2<m3.l_2, Int, Unit> {

    override fun invoke(c2: m3.l_2, i2: Int) {
        // Drawing is skipped with c2.M() only when i2 and 0xb equals 2 and c2.h() is true; i2 = 3
        // gives 3, so it draws.
        if ((i2 and 0xb) != 2 || !c2.h()) {
            if (m3.v_2.P()) {
                m3.v_2.Y(1659013920, i2, -1, "sid.sdk.ui.screens.view.elk.fragment.NativeDialogFragment.onCreateView.<anonymous>.<anonymous> (NativeDialogFragment.kt:57)")
            }

            BottomSheetContainerKt.BottomSheetContainer(
                androidx.compose.foundation.b_2.d(androidx.compose.ui.e_2.a_7, ThemeValues.resolveColor(h4.r1_2.b, c2), null, 2, null),
                0L,
                ColorTokens.B0,
                true,
                0L,
                u3.i_2.b(c2, 1243417519, true, NativeDialogContent(listener)),
                c2,
                200064,
                18,
            )

            if (m3.v_2.P()) {
                m3.v_2.X()
            }
        } else c2.M()
    }
}
