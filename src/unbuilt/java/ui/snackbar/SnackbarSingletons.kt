package ui.snackbar

import app.compose.DrawableIds
import j3.k0_2
import j3.t1
import m3.l_2
import m3.v_2
import ui.theme.CitydriveTheme as AppTheme
object SnackbarSingletons {
    /**
     * The key 1866055262 is repeated in the trace call in snackbarTextPreview; change both or
     * neither.
     */
    val snackbarTextLambda = u3.i_2.c(
        1866055262, false
    ) { composer: l_2, changed: Int ->
        snackbarTextPreview(composer, changed)
    } as Function2<l_2, Int, Unit>
    private val snackbarPreviewLambda = u3.i_2.c(
        1407893143, false
    ) { composer: l_2, changed: Int ->
        snackbarPreview(composer, changed)
    } as Function2<l_2, Int, Unit>
}

private fun snackbarTextPreview(composer: l_2, changed: Int) {
    // There are no parameters, so the body is skipped only when the caller marks it unchanged and
    // bit 0 does not force it.
    if (!composer.p((changed and 0x3) != 0x2, changed and 1)) {
        composer.M()
        return
    }

    if (v_2.P()) {
        v_2.Y(1866055262, changed, -1, "dalrodex.today.core.ui.kit.snackbar.ComposableSingletons\$SnackbarKt.lambda\$1866055262.<anonymous> (Snackbar.kt:65)")
    }
    val painter = e5.d_2.c(DrawableIds.icClose, composer, 0)
    val tint = AppTheme.INSTANCE.getColors(composer, 6).getIcon().getNeutral()
    // A null content description marks the close icon as decorative.
    k0_2.a(painter, null, null, tint, composer, 48, 4)

    if (v_2.P()) {
        v_2.X()
    }
}

private fun snackbarPreview(composer: l_2, changed: Int) {
    if (!composer.p((changed and 0x3) != 0x2, changed and 1)) {
        composer.M()
        return
    }

    if (v_2.P()) {
        v_2.Y(1407893143, changed, -1, "dalrodex.today.core.ui.kit.snackbar.ComposableSingletons\$SnackbarKt.lambda\$1407893143.<anonymous> (Snackbar.kt:106)")
    }
    // This preview shows the SUCCESS style with a title and a dismiss button.
    Snackbar(PreviewSnackbarData(), composer, 0)

    if (v_2.P()) {
        v_2.X()
    }
}

/**
 * A fixed t1 for previews; c and dismiss do nothing, so pressing dismiss in a preview has no
 * effect.
 */
private class PreviewSnackbarData : t1 {
    private val visuals = SnackbarMessage(
        type = SnackbarMessage.SnackbarType.SUCCESS,
        message = "Message",
        title = "Title",
        withDismissAction = true,
    )

    override fun a() = visuals

    override fun c() = Unit

    override fun dismiss() = Unit
}
