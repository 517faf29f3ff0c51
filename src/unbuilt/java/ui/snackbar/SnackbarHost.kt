package ui.snackbar

import androidx.compose.foundation.layout.z_2
import j3.w1_2
import m3.g3_2
import m3.l_2
import m3.v_2

fun SnackbarHost(
    controller: SnackbarController,
    modifier: androidx.compose.ui.e_2?,
    composer: l_2,
    changed: Int,
    defaults: Int,
) {
    var modifier = modifier
    var dirty = changed
    val restartComposer = composer.g(-969455969)
    // The controller's change state is computed only when the caller left it unknown.
    if ((changed and 0x6) == 0) {
        dirty = (if (restartComposer.V(controller)) 4 else 2) or changed
    }
    // Bit 2 of defaults marks the modifier argument as omitted.
    val modifierDefaultBit = defaults and 2
    if (modifierDefaultBit != 0) {
        // 0x30 marks an omitted modifier as unchanged, so it never forces the body to run again.
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.V(modifier)) 32 else 16
    }
    if (restartComposer.p((dirty and 0x13) != 18, dirty and 1)) {
        if (modifierDefaultBit != 0) {
            // Replaced only after the skip check, so skipped runs keep the caller's value and the
            // restart lambda captures whatever was used last.
            modifier = androidx.compose.ui.e_2.a_7
        }
        if (v_2.P()) {
            v_2.Y(-969455969, dirty, -1, "dalrodex.today.core.ui.kit.snackbar.SnackbarHost (SnackbarHost.kt:9)")
        }
        val horizontalPadding = 16f
        // Only start and end padding of 16 are given; mask 10 leaves top and bottom at their
        // defaults.
        w1_2.b(
            controller.hostState,
            z_2.r(modifier, x5.h_2.n(horizontalPadding), 0.0f, x5.h_2.n(horizontalPadding), 0.0f, 10, null),
            SnackbarHostSingletons.snackbarHostLambda,
            restartComposer,
            384,
            0
        )
        if (v_2.P()) {
            v_2.X()
        }
    } else {
        restartComposer.M()
    }
    val scope = restartComposer.j()
    if (scope != null) {
        val finalModifier = modifier
        scope.a { nextComposer: l_2, _: Int ->
            SnackbarHost(controller, finalModifier, nextComposer, g3_2.a(changed or 1), defaults)
        }
    }
}
