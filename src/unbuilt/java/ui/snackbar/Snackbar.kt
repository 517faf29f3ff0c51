package ui.snackbar

import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.z_2
import app.compose.AppText
import app.compose.DrawableIds
import i2.d1_2
import i2.g1_2
import i2.h1_2
import i2.o_2
import i2.s_2
import j3.b2_2
import j3.j0_2
import j3.k0_2
import j3.t1
import m3.g3_2
import m3.l_2
import m3.n5_2
import m3.v_2
import ui.theme.CitydriveTheme as AppTheme
fun Snackbar(cardSelectionState: t1, composer: l_2, changed: Int) {
    var dirty = changed
    val restartComposer = composer.g(-706736033)
    if ((changed and 0x6) == 0) {
        dirty = (if (restartComposer.V(cardSelectionState)) 0x4 else 0x2) or changed
    }
    // The body is skipped only when the caller marks cardSelectionState as unchanged (0x2) and bit
    // 0 does not force it.
    if (restartComposer.p((dirty and 0x3) != 0x2, dirty and 1)) {
        if (v_2.P()) {
            v_2.Y(-706736033, dirty, -1, "dalrodex.today.core.ui.kit.snackbar.Snackbar (Snackbar.kt:27)")
        }
        // This cast fails for any t1 whose a() returns something other than SnackbarMessage.
        val visuals = cardSelectionState.a() as SnackbarMessage
        // A full-width surface with 12 corner radius and 4 elevation in the theme's neutral
        // background colour.
        b2_2.a(
            e0_2.h(androidx.compose.ui.e_2.a_7, 0.0f, 1, null),
            p2.g_2.c(x5.h_2.n(12f)),
            AppTheme.INSTANCE.getColors(restartComposer, 6).getBackground().getNeutral(),
            0L,
            0.0f,
            x5.h_2.n(4f),
            null,
            u3.i_2.e(
                1660773434, true,
                { contentComposer: l_2, contentChanged: Int ->
                    snackbarContent(visuals, cardSelectionState, contentComposer, contentChanged)
                },
                restartComposer, 54
            ) as Function2<l_2, Int, Unit>,
            restartComposer,
            12779526,
            88
        )

        if (v_2.P()) {
            v_2.X()
        }
    } else {
        restartComposer.M()
    }
    // Registers a restart lambda so this call can run again by itself with the same state.
    val scope = restartComposer.j()
    if (scope != null) {
        scope.a { nextComposer: l_2, nextChanged: Int ->
            snackbarRecompose(cardSelectionState, changed, nextComposer, nextChanged)
        }
    }
}

private fun snackbarContent(
    visuals: SnackbarMessage,
    cardSelectionState: t1,
    composer: l_2,
    changed: Int
) {
    if (!composer.p((changed and 0x3) != 0x2, changed and 1)) {
        composer.M()
        return
    }

    if (v_2.P()) {
        v_2.Y(1660773434, changed, -1, "dalrodex.today.core.ui.kit.snackbar.Snackbar.<anonymous> (Snackbar.kt:35)")
    }
    val modifierCompanion = androidx.compose.ui.e_2.a_7
    val paddedModifier = z_2.n(modifierCompanion, x5.h_2.n(16f))
    val arrangement = i2.g_2.a
    val rowArrangement = arrangement.q(x5.h_2.n(8f))
    val alignment = a4.e_2.a
    // The row spaces its children by 8 and centres them vertically.
    val rowMeasurePolicy = d1_2.b(rowArrangement, alignment.i(), composer, 0x36)
    val rowKeyHash = m3.h_2.b(composer, 0).hashCode()
    val rowLocalMap = composer.r()
    val rowModifier = androidx.compose.ui.c_2.f(composer, paddedModifier)
    val uiNode = androidx.compose.ui.node.c_2.E0
    val rowFactory = uiNode.a()
    // Emit the row node.
    composer.i() ?: m3.h_2.d()
    // Every node emitted here must be closed by a matching composer.v(); the two calls at the end
    // close the column and then the row.
    composer.I()
    // A new node is created only while inserting; otherwise the existing node is reused.
    if (composer.e()) composer.L(rowFactory) else composer.s()
    val rowUpdater = n5_2.a(composer)
    n5_2.b(rowUpdater, rowMeasurePolicy, uiNode.e())
    n5_2.b(rowUpdater, rowLocalMap, uiNode.g())
    val rowSetKeyHash = uiNode.b()
    // The key hash is written again only on a fresh node or when it differs, so unchanged nodes
    // avoid the update.
    if (rowUpdater.e() || rowUpdater.D() != rowKeyHash) {
        rowUpdater.t(rowKeyHash)
        rowUpdater.l(rowKeyHash, rowSetKeyHash)
    }
    n5_2.b(rowUpdater, rowModifier, uiNode.f())
    val rowScope = h1_2.a
    k0_2.a(icon(visuals.type, composer, 0), null, e0_2.q(modifierCompanion, x5.h_2.n(24f)), iconColor(visuals.type, composer, 0), composer, 0x1b0, 0)
    // Weight 1 lets the text column fill the space between the icon and the dismiss button.
    val columnModifier = g1_2.b(rowScope, modifierCompanion, 1.0f, false, 2, null)
    val columnMeasurePolicy = o_2.a(arrangement.j(), alignment.k(), composer, 0)
    val columnKeyHash = m3.h_2.b(composer, 0).hashCode()
    val columnLocalMap = composer.r()
    val materializedColumnModifier = androidx.compose.ui.c_2.f(composer, columnModifier)
    val columnFactory = uiNode.a()
    // Emit the column node holding title and message.
    composer.i() ?: m3.h_2.d()
    composer.I()
    if (composer.e()) composer.L(columnFactory) else composer.s()
    val columnUpdater = n5_2.a(composer)
    n5_2.b(columnUpdater, columnMeasurePolicy, uiNode.e())
    n5_2.b(columnUpdater, columnLocalMap, uiNode.g())
    val columnSetKeyHash = uiNode.b()
    if (columnUpdater.e() || columnUpdater.D() != columnKeyHash) {
        columnUpdater.t(columnKeyHash)
        columnUpdater.l(columnKeyHash, columnSetKeyHash)
    }
    n5_2.b(columnUpdater, materializedColumnModifier, uiNode.f())
    val columnScope = s_2.a
    val title = visuals.title
    // Both branches open a group with a different key so that switching between title and no title
    // keeps the slot table aligned.
    if (title != null) {
        composer.W(255968622)
        AppText.Text(
            title,
            null,
            textColor(visuals.type, composer, 0),
            null,
            null,
            null,
            u5.v_2.a.b(),
            false,
            2,
            0,
            null,
            AppTheme.INSTANCE.getTypography(composer, 6).getTitle(),
            composer,
            102236160,
            0,
            1722
        )
        composer.Q()
    } else {
        composer.W(255968621)
        composer.Q()
    }
    AppText.Text(
        visuals.a(),
        null,
        0L,
        null,
        null,
        null,
        u5.v_2.a.b(),
        false,
        4,
        0,
        null,
        AppTheme.INSTANCE.getTypography(composer, 6).getBody(),
        composer,
        102236160,
        0,
        1726
    )
    composer.v()
    // The matching composer.Q() for both branches is the shared call after the if.
    if (visuals.c()) {
        composer.W(-715131305)
        val changedInvalid = composer.V(cardSelectionState)
        var dismissAction = composer.D()
        // The lambda is cached in the slot table and rebuilt only when cardSelectionState changes,
        // so the button does not get a new callback on every recomposition.
        if (changedInvalid || dismissAction === l_2.a.a()) {
            dismissAction = { dismissSnackbar(cardSelectionState) }
            composer.t(dismissAction)
        }
        j0_2.a(dismissAction as Function0<Unit>, null, false, null, null, SnackbarSingletons.snackbarTextLambda, composer, 0x30000, 0x1e)
    } else {
        composer.W(-717668500)
    }
    composer.Q()
    composer.v()
    if (v_2.P()) {
        v_2.X()
    }
}

private fun dismissSnackbar(cardSelectionState: t1) {
    cardSelectionState.dismiss()
}

private fun snackbarRecompose(
    cardSelectionState: t1,
    changed: Int,
    composer: l_2,
    recomposeChanged: Int
) {
    // recomposeChanged is ignored; the changed value captured at the first call is reused, with
    // bit 0 forcing the body.
    Snackbar(cardSelectionState, composer, g3_2.a(changed or 1))
}

/**
 * All types except PAID_START use the same drawable; they differ only in tint via iconColor.
 */
private fun icon(type: SnackbarMessage.SnackbarType, composer: l_2, i: Int): l4.b_2 {
    if (v_2.P()) {
        v_2.Y(-413336341, i, -1, "dalrodex.today.core.ui.kit.snackbar.icon (Snackbar.kt:95)")
    }
    val painter = when (type) {
        SnackbarMessage.SnackbarType.NEUTRAL -> {
            composer.W(-2079229293)
            e5.d_2.c(DrawableIds.icSnackbar, composer, 0).also { composer.Q() }
        }
        SnackbarMessage.SnackbarType.ATTENTION -> {
            composer.W(-2079226765)
            e5.d_2.c(DrawableIds.icSnackbar, composer, 0).also { composer.Q() }
        }
        SnackbarMessage.SnackbarType.ERROR -> {
            composer.W(-2079224365)
            e5.d_2.c(DrawableIds.icSnackbar, composer, 0).also { composer.Q() }
        }
        SnackbarMessage.SnackbarType.SUCCESS -> {
            composer.W(-2079221901)
            e5.d_2.c(DrawableIds.icSnackbar, composer, 0).also { composer.Q() }
        }
        SnackbarMessage.SnackbarType.PAID_START -> {
            composer.W(-2079219340)
            e5.d_2.c(DrawableIds.icSydeRex, composer, 0).also { composer.Q() }
        }
    }
    if (v_2.P()) {
        v_2.X()
    }
    return painter
}

/**
 * PAID_START reuses the attention colour.
 */
private fun iconColor(type: SnackbarMessage.SnackbarType, composer: l_2, i: Int): Long {
    if (v_2.P()) {
        v_2.Y(1093980840, i, -1, "dalrodex.today.core.ui.kit.snackbar.iconColor (Snackbar.kt:77)")
    }
    val color = when (type) {
        SnackbarMessage.SnackbarType.NEUTRAL -> {
            composer.W(-951396175)
            AppTheme.INSTANCE.getColors(composer, 6).getIcon().getNeutral().also { composer.Q() }
        }
        SnackbarMessage.SnackbarType.ATTENTION -> {
            composer.W(-951393778)
            AppTheme.INSTANCE.getColors(composer, 6).getIcon().getAttention().also { composer.Q() }
        }
        SnackbarMessage.SnackbarType.ERROR -> {
            composer.W(-951391600)
            AppTheme.INSTANCE.getColors(composer, 6).getIcon().getError().also { composer.Q() }
        }
        SnackbarMessage.SnackbarType.SUCCESS -> {
            composer.W(-951389298)
            AppTheme.INSTANCE.getColors(composer, 6).getIcon().getSuccess().also { composer.Q() }
        }
        SnackbarMessage.SnackbarType.PAID_START -> {
            composer.W(-951386962)
            AppTheme.INSTANCE.getColors(composer, 6).getIcon().getAttention().also { composer.Q() }
        }
    }
    if (v_2.P()) {
        v_2.X()
    }
    return color
}

/**
 * As with iconColor, PAID_START shares the attention colour.
 */
private fun textColor(type: SnackbarMessage.SnackbarType, composer: l_2, i: Int): Long {
    if (v_2.P()) {
        v_2.Y(1040708724, i, -1, "dalrodex.today.core.ui.kit.snackbar.textColor (Snackbar.kt:86)")
    }
    val color = when (type) {
        SnackbarMessage.SnackbarType.NEUTRAL -> {
            composer.W(-606292101)
            AppTheme.INSTANCE.getColors(composer, 6).getText().getNeutral().also { composer.Q() }
        }
        SnackbarMessage.SnackbarType.ATTENTION -> {
            composer.W(-606289757)
            AppTheme.INSTANCE.getColors(composer, 6).getText().getAttention().also { composer.Q() }
        }
        SnackbarMessage.SnackbarType.ERROR -> {
            composer.W(-606287300)
            AppTheme.INSTANCE.getColors(composer, 6).getText().getError().also { composer.Q() }
        }
        SnackbarMessage.SnackbarType.SUCCESS -> {
            composer.W(-606284998)
            AppTheme.INSTANCE.getColors(composer, 6).getText().getSuccess().also { composer.Q() }
        }
        SnackbarMessage.SnackbarType.PAID_START -> {
            composer.W(-606282653)
            AppTheme.INSTANCE.getColors(composer, 6).getText().getAttention().also { composer.Q() }
        }
    }
    if (v_2.P()) {
        v_2.X()
    }
    return color
}
