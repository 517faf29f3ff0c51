package ui.snackbar

import j3.t1
import m3.l_2
import m3.v_2

object SnackbarHostSingletons {
    /**
     * The group key passed here must match the one given to v_2.Y in snackbarHostPreview.
     */
    val snackbarHostLambda = u3.i_2.c(
        -92213844, false
    ) { cardSelectionState: t1, composer: l_2, changed: Int ->
        snackbarHostPreview(cardSelectionState, composer, changed)
    } as ml.n_2<t1, l_2, Int, Unit>
}

private fun snackbarHostPreview(cardSelectionState: t1, composer: l_2, changed: Int) {
    var changed = changed
    // When the low bits of changed are 0, the caller gave no stability information, so the
    // argument is compared here and marked as changed (0x4) or same (0x2).
    if ((changed and 0x6) == 0) {
        changed = changed or if (composer.V(cardSelectionState)) 0x4 else 0x2
    }
    // Mask 0x13 equal to 0x12 means the argument is unchanged and bit 0 forces nothing, so the
    // body is skipped.
    if (!composer.p((changed and 0x13) != 0x12, changed and 1)) {
        composer.M()
        return
    }

    if (v_2.P()) {
        v_2.Y(-92213844, changed, -1, "dalrodex.today.core.ui.kit.snackbar.ComposableSingletons\$SnackbarHostKt.lambda\$-92213844.<anonymous> (SnackbarHost.kt:12)")
    }
    // Only the argument's two change bits are passed on, so Snackbar checks its parameter again
    // itself.
    Snackbar(cardSelectionState, composer, changed and 0x0e)

    if (v_2.P()) {
        v_2.X()
    }
}
