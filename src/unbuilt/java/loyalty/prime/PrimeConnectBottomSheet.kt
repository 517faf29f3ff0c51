package loyalty.prime

import i2.r_2
import j3.t0_2
import app.syrovel.ui.PrimeUiModel
import m3.g3_2
import m3.l_2
import m3.v_2
import ml.n_2
import ui.theme.CitydriveTheme as AppTheme
import u3.i_2

fun bottomSheet(
    connectInfo: PrimeUiModel.ConnectInfo,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
    composer: l_2?,
    changed: Int,
) {
    var dirty = changed

    val restartComposer = composer!!.g(-1002253015)

    // Each parameter owns a 3-bit slot in changed: connectInfo bits 1-3, onAction bits 4-6,
    // onDismiss bits 7-9. A zero slot means the caller did not compare the value, so it is
    // compared here: 4 marks it as changed, 2 as unchanged.
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.V(connectInfo)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.F(onAction)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.F(onDismiss)) 256 else 128)
    }
    // 0x93 keeps the low flag of each slot plus bit 0. It equals 146 (2|16|128) only when all
    // three parameters are unchanged and bit 0 is clear, so only that case reaches the else
    // branch.
    if (restartComposer.p((dirty and 0x93) != 146, dirty and 1)) {
        if (v_2.P()) {
            v_2.Y(
                -1002253015,
                dirty,
                -1,
                "dalrodex.today.feature.loyalty.compose.prime.PrimeConnectBottomSheet (PrimeConnectBottomSheet.kt:16)",
            )
        }

        // onDismiss goes in first so a dismissal is reported through the same callback the caller
        // supplied.
        t0_2.a(
            onDismiss,
            null,
            t0_2.l(
                true,
                null,
                restartComposer,
                6,
                2,
            ),
            0.0f,
            null,
            AppTheme.INSTANCE.colors(restartComposer, AppTheme.stable).background().sheet(),
            0L,
            0.0f,
            0L,
            PrimeConnectBottomSheetSingletons.INSTANCE.dragHandle(),
            null,
            null,
            i_2.e(
                -1716510074,
                true,
                n_2<r_2, l_2, Int, Unit> { scope, composer, changed ->
                    if (composer.p((changed and 0x11) != 16, changed and 1)) {
                        if (v_2.P()) {
                            v_2.Y(
                                -1716510074,
                                changed,
                                -1,
                                "dalrodex.today.feature.loyalty.compose.prime.PrimeConnectBottomSheet.<anonymous> (PrimeConnectBottomSheet.kt:24)",
                            )
                        }

                        content(connectInfo, onAction, composer, 0)

                        if (v_2.P()) {
                            v_2.X()
                        }
                    } else {
                        composer.M()
                    }
                },
                restartComposer,
                54,
            ),
            restartComposer,
            ((dirty shr 6) and 0xe) or 0x30000000,
            384,
            3546,
        )
        if (v_2.P()) {
            v_2.X()
        }
    } else {
        restartComposer.M()
    }

    // The re-run passes changed or 1. With bit 0 set, the 0x93 test can never equal 146, so the
    // restarted call always takes the first branch.
    val endRestartGroup = restartComposer.j()
    if (endRestartGroup != null) {
        endRestartGroup.a { composer, _ ->
            bottomSheet(connectInfo, onAction, onDismiss, composer, g3_2.a(changed or 1))
        }
    }
}
