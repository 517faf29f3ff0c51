/*
 * Draws the App2App bottom sheet as one composer-driven call: a row holding a header text and a
 * boxed cross icon, then a message text and two buttons. Constructor fields feed the pieces
 * directly: secondaryButtonText goes to the header, title to the message, body with onDismiss to
 * the first button, primaryButtonText with onPrimaryClick to the second, and onSecondaryClick to
 * the cross. Bits of changedFlags are shifted into the flags argument of each child render call.
 * The row, close box and cross blocks are nested and each repeats the same setup sequence.
 */
package org.koin.generated.DefaultKy

import m3.n5_2

/**
 * Содержимое App2AppBottomSheetDialog: строка с текстом и крестиком закрытия,
 * текст и две кнопки.
 */
private class BottomSheetContent(
    private val changedFlags: Int,
    private val title: String,
    private val body: String,
    private val primaryButtonText: String,
    private val secondaryButtonText: String,
    private val onDismiss: () -> Unit,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit
) : ml.n_2 {
    /**
     * Both casts throw if the caller passes another type or null.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as m3.l_2
        val changed = (changedArg as Number).toInt()
        // For example, changed = 16 gives 16 and 0x51 = 16, so only h() decides; changed = 17
        // gives 17, which always takes the drawing branch.
        if ((changed and 0x51) == 16 && composer.h()) {
            composer.M()
        } else {
            // The labelled trace call here is paired with the X() call at the end under the same
            // P() check.
            if (m3.v_2.P()) {
                m3.v_2.Y(625143588, changed, -1,
                    "sid.sdk.auth.view.fragment.App2AppBottomSheetDialog.<anonymous> (App2AppBottomSheetDialog.kt:60)")
            }
            // This base modifier starts every modifier chain below, and alignments supplies the
            // row and box alignments.
            val modifier = androidx.compose.ui.e_2.a_7
            val alignments = a4.e_2.a

            // ===== Строка: текст и крестик =====
            val rowPolicy = i2.d1_2.b(i2.g_2.a.i(), alignments.l(), composer, 0)
            // The key hash, locals and materialized modifier are taken before the node is created
            // or reused below; the close box and cross blocks repeat the same sequence.
            val rowKeyHash = m3.h_2.a(composer, 0)
            val rowLocals = composer.r()
            val rowModifier = androidx.compose.ui.c_2.f(composer, modifier)
            val nodes = androidx.compose.ui.node.c_2.E0
            val rowFactory = nodes.a()
            if (composer.i() == null) {
                m3.h_2.d()
            }
            composer.I()
            if (composer.e()) {
                composer.L(rowFactory)
            } else {
                composer.s()
            }
            // Values are written in a fixed order: policy, locals, key hash when needed, then
            // modifier; the other two blocks keep this order.
            val rowUpdater = n5_2.a(composer)
            n5_2.b(rowUpdater, rowPolicy, nodes.e())
            n5_2.b(rowUpdater, rowLocals, nodes.g())
            val setRowHash = nodes.b()
            // The hash is rewritten only when e() is true or the stored D() value differs, so an
            // unchanged hash is skipped.
            if (rowUpdater.e() || rowUpdater.D() != rowKeyHash) {
                CompositeKeyHashUpdater.update(rowKeyHash, rowUpdater, rowKeyHash, setRowHash)
            }
            n5_2.b(rowUpdater, rowModifier, nodes.f())
            // The header shows secondaryButtonText; for changedFlags = 2, (2 shl 3) and 0x70 = 16
            // is its flags value.
            SheetHeaderText.render(0, (changedFlags shl 3) and 0x70, 4, composer,
                i2.g1_2.b(i2.h1_2.a, modifier, 1.0f, false, 2, null), secondaryButtonText)

            // spaceHorizontal and spaceOuter are reused by both button modifiers below.
            val spaceHorizontal = Dimens.spaceHorizontal
            val spaceOuter = Dimens.spaceOuter
            // spaceOuter and spaceHorizontal fill the middle two of the four dimension slots; the
            // first and fourth are zero.
            val closeBoxModifier = androidx.compose.foundation.layout.z_2.r(modifier, 0.0f, spaceOuter, spaceHorizontal, 0.0f, 9, null)
            val closeBoxPolicy = androidx.compose.foundation.layout.h_2.i(alignments.n(), false)
            val closeBoxKeyHash = m3.h_2.a(composer, 0)
            val closeBoxLocals = composer.r()
            val closeBoxMaterialized = androidx.compose.ui.c_2.f(composer, closeBoxModifier)
            val closeBoxFactory = nodes.a()
            if (composer.i() == null) {
                m3.h_2.d()
            }
            composer.I()
            if (composer.e()) {
                composer.L(closeBoxFactory)
            } else {
                composer.s()
            }
            val closeBoxUpdater = n5_2.a(composer)
            n5_2.b(closeBoxUpdater, closeBoxPolicy, nodes.e())
            n5_2.b(closeBoxUpdater, closeBoxLocals, nodes.g())
            val setCloseBoxHash = nodes.b()
            if (closeBoxUpdater.e() || closeBoxUpdater.D() != closeBoxKeyHash) {
                CompositeKeyHashUpdater.update(closeBoxKeyHash, closeBoxUpdater, closeBoxKeyHash, setCloseBoxHash)
            }
            n5_2.b(closeBoxUpdater, closeBoxMaterialized, nodes.f())

            // ===== Кнопка-крестик =====
            val clippedModifier = e4.g_2.a(androidx.compose.foundation.layout.e0_2.q(modifier,
                Dimens.closeIconSize), p2.g_2.c(Dimens.closeIconCorner))
            // The cross background is derived from colors.k() with 0.5f, and the same colors
            // object is read again for both buttons.
            val colors = h4.r1_2.b
            // onSecondaryClick is wrapped in CloseClickHandler and attached to the cross modifier,
            // so it is tied to the cross and not to either button.
            val crossButtonModifier = androidx.compose.ui.c_2.c(androidx.compose.foundation.b_2.d(clippedModifier,
                h4.r1_2.q(colors.k(), 0.5f, 0.0f, 0.0f, 0.0f, 14, null), null, 2, null), null,
                CloseClickHandler(onSecondaryClick), 1, null)
            val crossPolicy = androidx.compose.foundation.layout.h_2.i(alignments.o(), false)
            val crossKeyHash = m3.h_2.a(composer, 0)
            val crossLocals = composer.r()
            val crossMaterialized = androidx.compose.ui.c_2.f(composer, crossButtonModifier)
            val crossFactory = nodes.a()
            if (composer.i() == null) {
                m3.h_2.d()
            }
            composer.I()
            if (composer.e()) {
                composer.L(crossFactory)
            } else {
                composer.s()
            }
            val crossUpdater = n5_2.a(composer)
            n5_2.b(crossUpdater, crossPolicy, nodes.e())
            n5_2.b(crossUpdater, crossLocals, nodes.g())
            val setCrossHash = nodes.b()
            if (crossUpdater.e() || crossUpdater.D() != crossKeyHash) {
                CompositeKeyHashUpdater.update(crossKeyHash, crossUpdater, crossKeyHash, setCrossHash)
            }
            n5_2.b(crossUpdater, crossMaterialized, nodes.f())
            // The painter is loaded from the ic_sid_cross drawable.
            val crossPainter = e5.d_2.c(sid.sdk.auth.R.drawable.ic_sid_cross, composer, 0)
            val contentScale = x4.h_2.a.a()
            c2.o0_2.c(crossPainter, null, androidx.compose.foundation.layout.e0_2.h(modifier, 0.0f, 1, null), null,
                contentScale, 0.0f, null, composer, 25016, 104)
            // There is one v() call for each of the three blocks opened with I() above (row, close
            // box, cross); the counts stay equal.
            composer.v()
            composer.v()
            composer.v()

            // The message shows title; for changedFlags = 16, (16 shr 3) and 0xe = 2.
            SheetMessageText.render(0, (changedFlags shr 3) and 0xe, 6, composer, null, title)

            // ===== Кнопка =====
            val fullWidth = androidx.compose.foundation.layout.e0_2.h(modifier, 0.0f, 1, null)
            // The first button uses spaceTop above and spaceBetween below; the second uses
            // spaceBetween above and spaceOuter below, so spaceBetween sets the gap between them.
            val spaceTop = Dimens.spaceTop
            val spaceBetween = Dimens.spaceBetween
            val firstButtonModifier = androidx.compose.foundation.layout.z_2.q(fullWidth, spaceHorizontal, spaceTop,
                spaceHorizontal, spaceBetween)
            val mainColor = DesignColors.mainColor(colors, composer)
            // The first button pairs body with onDismiss; for changedFlags = 1024, (1024 shr 9)
            // and 0xe = 2 and (1024 shl 6) and 0xe000 = 0, so the flags are 2.
            SheetButton.render(onDismiss, firstButtonModifier, mainColor, 0.0f, body, 0L, composer,
                ((changedFlags shr 9) and 0xe) or ((changedFlags shl 6) and 0xe000), 40)

            // ===== Кнопка =====
            val secondButtonModifier = androidx.compose.foundation.layout.z_2.q(
                androidx.compose.foundation.layout.e0_2.h(modifier, 0.0f, 1, null), spaceHorizontal, spaceBetween,
                spaceHorizontal, spaceOuter)
            // A SecondaryGreen trace label is recorded only when TracedGroup.begin returns true.
            if (TracedGroup.begin(colors, "<this>", composer, -745680554)) {
                m3.v_2.Y(-745680554, 8, -1, "sid.sdk.ui.design_system.<get-SecondaryGreen> (Colors.kt:18)")
            }
            // The second button background is a fixed colour literal, not looked up from colors.
            val secondaryGreen = h4.s1_2.d(4292934625L)
            if (m3.v_2.P()) {
                m3.v_2.X()
            }
            composer.U()
            val secondTextColor = DesignColors.mainColor(colors, composer)
            // The second button pairs primaryButtonText with onPrimaryClick; for changedFlags =
            // 0x12000 the flags are 0x2000 or 2 = 0x2002.
            SheetButton.render(onPrimaryClick, secondButtonModifier, secondaryGreen, 0.0f, primaryButtonText,
                secondTextColor, composer, (changedFlags and 0xe000) or ((changedFlags shr 15) and 0xe), 8)
            // This closes the trace opened at the start under the same check.
            if (m3.v_2.P()) {
                m3.v_2.X()
            }
        }
        // Unit is returned because the function type's invoke returns Any?.
        return Unit
    }
}
