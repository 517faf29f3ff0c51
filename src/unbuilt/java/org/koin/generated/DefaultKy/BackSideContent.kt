/*
 * Builds the back face of a medium offer card when invoked with a scope, the m3.l_2 object p2 and
 * the bit set p3. Nodes nest as an outer column, then a title row with the title text and a close
 * box, then a row of the model's ElkChip widgets, then the subtitle text. Every node follows one
 * sequence: read key hash, locals and modifier from p2, open with p2.I(), create or reuse, push
 * them into its updater, and later close with p2.v(). Title, subtitle and icon tint are read from
 * their holders on each run.
 */
package org.koin.generated.DefaultKy

class BackSideContent(
    val model: ELKOfferMedium,
    val textColor: Long,
    val titleColor: Long,
    val title: m3.c2_2<*>,
    val onClick: () -> Unit,
    val onDismiss: ((ELKOfferMedium, Nothing?) -> Unit)?,
    val iconTint: m3.c2_2<*>,
    val onClose: () -> Unit,
    changed: Int,
    val subtitle: m3.c2_2<*>,
) : ml.n_2<i2.r_2, m3.l_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: i2.r_2, p2: m3.l_2, p3: Int) {
        // With p3 = 18, 18 and 81 gives 16, so if p2.h() also holds only p2.M() runs and nothing
        // is built. With p3 = 17 the masked value is 17, so the whole layout is built.
        if ((p3 and 81) == 16 && p2.h()) {
            p2.M()
        } else {
            // The Y call here and the X call at the end sit under the same m3.v_2.P() check, so
            // they stay paired.
            if (m3.v_2.P()) {
                m3.v_2.Y(1726861889, p3, -1, "sid.sdk.ui.base_components.elements.ShowBackSide.<anonymous> (OfferMedium.kt:410)")
            }

            // modifier is the base that every child modifier below starts from.
            val modifier = androidx.compose.ui.e_2.a_7
            val columnModifier = androidx.compose.foundation.layout.z_2.p(
                androidx.compose.foundation.layout.e0_2.f(modifier, 0.0f, 1, null),
                0.0f,
                ColorTokens.verticalPadding,
                1,
                null,
            )
            // arrangement and alignment are shared by all nodes below; each node picks its own
            // member from them.
            val arrangement = i2.g_2.a
            val alignment = a4.e_2.a

            // Outer column: title row, chip row and subtitle
            val columnPolicy = i2.o_2.a(arrangement.j(), alignment.k(), p2, 0)
            // Key hash, locals and materialized modifier are read from p2 before p2.I() opens the
            // node, then pushed into its updater. The same order repeats for every node below.
            val columnKeyHash = m3.h_2.a(p2, 0)
            val columnLocals = p2.r()
            val columnMaterialized = androidx.compose.ui.c_2.f(p2, columnModifier)
            val nodeFactory = androidx.compose.ui.node.c_2.E0
            val columnConstructor = nodeFactory.a()
            if (p2.i() == null) {
                m3.h_2.d()
            }
            p2.I()
            // When p2.e() holds, a new node comes from the constructor taken from nodeFactory;
            // otherwise p2.s() is called. The same choice recurs for every node.
            if (p2.e()) {
                p2.L(columnConstructor)
            } else {
                p2.s()
            }
            val columnUpdater = m3.n5_2.a(p2)
            m3.n5_2.b(columnUpdater, columnPolicy, nodeFactory.e())
            m3.n5_2.b(columnUpdater, columnLocals, nodeFactory.g())
            val columnSetKeyHash = nodeFactory.b()
            // The key hash is written only when the updater reports e() or its stored D() differs,
            // so an unchanged hash is not rewritten.
            if (columnUpdater.e() || columnUpdater.D() != columnKeyHash) {
                updateCompositeKeyHash(columnKeyHash, columnUpdater, columnKeyHash, columnSetKeyHash)
            }
            m3.n5_2.b(columnUpdater, columnMaterialized, nodeFactory.f())
            // columnScope is used only by the chip row's modifier further down.
            val columnScope = i2.s_2.a

            // Title row with the close button
            val titleRowModifier = androidx.compose.foundation.layout.z_2.r(
                modifier,
                ColorTokens.startPadding,
                0.0f,
                ColorTokens.endPadding,
                0.0f,
                10,
                null,
            )
            val titleRowPolicy = i2.d1_2.b(arrangement.i(), alignment.l(), p2, 0)
            val titleRowKeyHash = m3.h_2.a(p2, 0)
            val titleRowLocals = p2.r()
            val titleRowMaterialized = androidx.compose.ui.c_2.f(p2, titleRowModifier)
            val titleRowConstructor = nodeFactory.a()
            if (p2.i() == null) {
                m3.h_2.d()
            }
            p2.I()
            if (p2.e()) {
                p2.L(titleRowConstructor)
            } else {
                p2.s()
            }
            val titleRowUpdater = m3.n5_2.a(p2)
            m3.n5_2.b(titleRowUpdater, titleRowPolicy, nodeFactory.e())
            m3.n5_2.b(titleRowUpdater, titleRowLocals, nodeFactory.g())
            val titleRowSetKeyHash = nodeFactory.b()
            if (titleRowUpdater.e() || titleRowUpdater.D() != titleRowKeyHash) {
                updateCompositeKeyHash(titleRowKeyHash, titleRowUpdater, titleRowKeyHash, titleRowSetKeyHash)
            }
            m3.n5_2.b(titleRowUpdater, titleRowMaterialized, nodeFactory.f())
            val rowScope = i2.h1_2.a

            // title.value must hold a String at render time or the cast throws ClassCastException.
            // The text is drawn in titleColor.
            offerMediumTitleText(
                title.value as String,
                rowScope.a(modifier, 1.0f, true),
                null,
                titleColor,
                false,
                null,
                p2,
                0,
                52,
            )

            // The close box is sized by ColorTokens.closeButtonSize and carries a
            // CloseClickModifier built from onClick, onDismiss and model.
            val closeButtonModifier = androidx.compose.ui.c_2.c(
                androidx.compose.foundation.layout.e0_2.v(
                    rowScope.c(modifier, alignment.i()),
                    ColorTokens.closeButtonSize,
                ),
                null,
                CloseClickModifier(onClick, onDismiss, model),
                1,
                null,
            )
            val closeButtonPolicy = androidx.compose.foundation.layout.h_2.i(alignment.o(), false)
            val closeButtonKeyHash = m3.h_2.a(p2, 0)
            val closeButtonLocals = p2.r()
            val closeButtonMaterialized = androidx.compose.ui.c_2.f(p2, closeButtonModifier)
            val closeButtonConstructor = nodeFactory.a()
            if (p2.i() == null) {
                m3.h_2.d()
            }
            p2.I()
            if (p2.e()) {
                p2.L(closeButtonConstructor)
            } else {
                p2.s()
            }
            val closeButtonUpdater = m3.n5_2.a(p2)
            m3.n5_2.b(closeButtonUpdater, closeButtonPolicy, nodeFactory.e())
            m3.n5_2.b(closeButtonUpdater, closeButtonLocals, nodeFactory.g())
            val closeButtonSetKeyHash = nodeFactory.b()
            if (closeButtonUpdater.e() || closeButtonUpdater.D() != closeButtonKeyHash) {
                updateCompositeKeyHash(closeButtonKeyHash, closeButtonUpdater, closeButtonKeyHash, closeButtonSetKeyHash)
            }
            m3.n5_2.b(closeButtonUpdater, closeButtonMaterialized, nodeFactory.f())
            val boxScope = androidx.compose.foundation.layout.m_2.a
            // The cross drawable is tinted with iconTint.value, which must be an
            // androidx.compose.ui.graphics.d_2 or the cast throws.
            val closeIcon = e5.d_2.c(sid.sdk.auth.R.drawable.ic_sid_cross_without_curve, p2, 0)
            val closeIconTint = iconTint.value as androidx.compose.ui.graphics.d_2
            c2.o0_2.c(
                closeIcon,
                "",
                boxScope.h(
                    androidx.compose.foundation.layout.e0_2.q(modifier, ColorTokens.closeIconSize),
                    alignment.f(),
                ),
                null,
                null,
                0.0f,
                closeIconTint,
                p2,
                56,
                56,
            )
            // Two closes in reverse order of opening: first the close box, then the title row. The
            // column stays open for the chips and the subtitle.
            p2.v()
            p2.v()

            // A null widgets list gives no chips, and only ElkChip entries are kept. With nothing
            // left the loop runs zero times, so first() and last() are never called on an empty
            // list.
            val chips = model.widgets?.filterIsInstance<ElkChip>()
                ?: emptyList()

            // Scrollable row of chips
            val chipRowModifier = c2.t1.c(
                androidx.compose.foundation.layout.z_2.p(
                    columnScope.a(
                        androidx.compose.foundation.layout.e0_2.h(modifier, 0.0f, 1, null),
                        1.0f,
                        true,
                    ),
                    0.0f,
                    ColorTokens.verticalPadding,
                    1,
                    null,
                ),
                c2.t1.d(0, p2, 0, 1),
                false,
                null,
                false,
                14,
                null,
            )
            // The chip row's modifier goes through columnScope.a with 1.0f and true and adds
            // ColorTokens.verticalPadding. The node itself opens like the others.
            val chipRowPolicy = i2.d1_2.b(arrangement.i(), alignment.l(), p2, 0)
            val chipRowKeyHash = m3.h_2.a(p2, 0)
            val chipRowLocals = p2.r()
            val chipRowMaterialized = androidx.compose.ui.c_2.f(p2, chipRowModifier)
            val chipRowConstructor = nodeFactory.a()
            if (p2.i() == null) {
                m3.h_2.d()
            }
            p2.I()
            if (p2.e()) {
                p2.L(chipRowConstructor)
            } else {
                p2.s()
            }
            val chipRowUpdater = m3.n5_2.a(p2)
            m3.n5_2.b(chipRowUpdater, chipRowPolicy, nodeFactory.e())
            m3.n5_2.b(chipRowUpdater, chipRowLocals, nodeFactory.g())
            val chipRowSetKeyHash = nodeFactory.b()
            if (chipRowUpdater.e() || chipRowUpdater.D() != chipRowKeyHash) {
                updateCompositeKeyHash(chipRowKeyHash, chipRowUpdater, chipRowKeyHash, chipRowSetKeyHash)
            }
            m3.n5_2.b(chipRowUpdater, chipRowMaterialized, nodeFactory.f())

            // Group 231442559 wraps the whole loop and ends at the U() after it; the first two
            // gaps each sit in their own C/U group.
            p2.C(231442559)
            for (chip in chips) {
                p2.C(-481228102)
                // First and last are found by equality, not position, so a chip equal to
                // chips.first() also gets the leading gap. With chips A, B, C: a startPadding gap
                // before A, chipSpacing after A and B, a startPadding gap after C. A single chip
                // gets both edge gaps and no chipSpacing.
                if (chips.first() == chip) {
                    i2.i1_2.a(
                        androidx.compose.foundation.layout.e0_2.v(modifier, ColorTokens.startPadding),
                        p2,
                        6,
                    )
                }
                p2.U()

                // Click handler remembered per onClose, onDismiss and model
                val keysChanged = p2.V(onClose) or p2.V(onDismiss) or p2.V(model)
                // The stored handler from p2.D() is replaced only when a key changed or it equals
                // m3.l_2.a.a(); the new ElkEventFilter is stored with p2.t. Because the or chain
                // does not short-circuit, all three p2.V calls run every time.
                var clickHandler = p2.D()
                if (keysChanged || clickHandler == m3.l_2.a.a()) {
                    clickHandler = ElkEventFilter(onClose, onDismiss, model)
                    p2.t(clickHandler)
                }
                // The cast to (Any?, Any?) -> Unit is unchecked; the @Suppress on invoke covers
                // it.
                ShowElkChip(chip, clickHandler as (Any?, Any?) -> Unit, p2, 0)

                p2.C(-481227609)
                if (chips.last() != chip) {
                    i2.i1_2.a(
                        androidx.compose.foundation.layout.e0_2.q(modifier, ColorTokens.chipSpacing),
                        p2,
                        6,
                    )
                }
                p2.U()
                // The trailing gap is emitted outside any C/U group, unlike the two gaps before
                // it.
                if (chips.last() == chip) {
                    i2.i1_2.a(
                        androidx.compose.foundation.layout.e0_2.v(modifier, ColorTokens.startPadding),
                        p2,
                        6,
                    )
                }
            }
            // U() ends the loop group, then v() closes the chip row node.
            p2.U()
            p2.v()

            // The subtitle sits in the column, below the chip row, with the same side padding as
            // the title row, drawn in textColor. subtitle.value must be a String or the cast
            // throws.
            offerMediumDescriptionText(
                subtitle.value as String,
                androidx.compose.foundation.layout.z_2.r(
                    modifier,
                    ColorTokens.startPadding,
                    0.0f,
                    ColorTokens.endPadding,
                    0.0f,
                    10,
                    null,
                ),
                null,
                textColor,
                false,
                null,
                p2,
                48,
                52,
            )
            // Closes the outer column, the last node still open, before the closing m3.v_2.X()
            // step.
            p2.v()

            if (m3.v_2.P()) {
                m3.v_2.X()
            }
        }
    }
}
