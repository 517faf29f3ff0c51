/*
 * Lays out a sheet as two nested layout nodes, then an optional drag handle. The outer node's
 * modifier chain is built from Dimens.sheetTopPadding and elevation. The inner node takes the
 * caller's modifier, painted with backgroundColor, and hosts content. Each call first folds
 * changed and defaultMask into a dirty bitmask of three bits per parameter, skips the body when
 * every slot reads unchanged, and otherwise fills in defaults before emitting nodes. Afterwards a
 * BottomSheetContainerRestart holding the resolved values goes to the scope from
 * restartComposer.j(), when one exists.
 */
package org.koin.generated.DefaultKy

import m3.b4_2
import m3.n5_2

fun BottomSheetContainer(
    modifier: androidx.compose.ui.e_2?,
    backgroundColor: Long,
    elevation: Float,
    visible: Boolean,
    borderColor: Long,
    content: ml.n_2,
    composer: m3.l_2,
    changed: Int,
    defaultMask: Int
) {
    // The parameters are copied into vars so the default branch can overwrite them and the restart
    // receives the resolved values.
    var backgroundColor = backgroundColor
    var elevation = elevation
    var visible = visible
    var borderColor = borderColor
    val restartComposer = composer.g(-1519549001)

    // Collect the change flags of every parameter, honouring the default mask.
    val modifierDefault = defaultMask and 1
    // The modifier slot is bits 1 to 3. A defaulted modifier sets it to 6. A zero caller slot
    // becomes 4 or 2 depending on restartComposer.V(modifier). A non-zero caller slot is kept.
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.V(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // The same scheme repeats three bits higher per parameter. Background uses mask 0x70 with
    // codes 16, 32 or 0x30, elevation uses 0x380 with 128, 256 or 0x180, and visible uses 0x1c00
    // with 1024, 2048 or 0xc00.
    val backgroundDefault = defaultMask and 2
    if (backgroundDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.d(backgroundColor)) 32 else 16)
    }
    val elevationDefault = defaultMask and 4
    if (elevationDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.b(elevation)) 256 else 128)
    }
    val visibleDefault = defaultMask and 8
    if (visibleDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.a(visible)) 2048 else 1024)
    }
    // When defaultMask bit 0x10 is set, the border slot gets 8192 without consulting
    // restartComposer.d, and the default branches below clear this slot again.
    if ((0xe000 and changed) == 0) {
        dirty = dirty or (if ((defaultMask and 0x10) == 0 && restartComposer.d(borderColor)) 16384 else 8192)
    }
    if ((defaultMask and 0x20) != 0) {
        dirty = dirty or 196608
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.F(content)) 131072 else 65536)
    }

    // 0x5b6db keeps bit 0 plus the low and high bit of each slot. 74898 is
    // 2+16+128+1024+8192+65536, the low code in all six slots. So the body is skipped only when
    // every parameter carries that code and restartComposer.h() also returns true.
    val resolvedModifier: androidx.compose.ui.e_2?
    if ((0x5b6db and dirty) == 74898 && restartComposer.h()) {
        restartComposer.M()
        resolvedModifier = modifier
    } else {
        restartComposer.G()
        // If bit 0 of changed is set and restartComposer.P() returns false, the passed values are
        // kept and no default is recomputed. Only a defaulted border slot is cleared.
        if ((changed and 1) != 0 && !restartComposer.P()) {
            restartComposer.M()
            if ((defaultMask and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
            resolvedModifier = modifier
        } else {
            // Otherwise each masked parameter takes its default. For example, defaultMask 0x0c
            // keeps modifier, background and border, sets elevation to Dimens.sheetCornerRadius
            // and sets visible to false.
            resolvedModifier = if (modifierDefault != 0) androidx.compose.ui.e_2.a_7 else modifier
            if (backgroundDefault != 0) {
                backgroundColor = h4.r1_2.b.i()
            }
            if (elevationDefault != 0) {
                elevation = Dimens.sheetCornerRadius
            }
            if (visibleDefault != 0) {
                visible = false
            }
            if ((defaultMask and 0x10) != 0) {
                borderColor = h4.s1_2.b(687865856)
                dirty = dirty and 0xe000.inv()
            }
        }
        restartComposer.w()
        if (m3.v_2.P()) {
            m3.v_2.Y(
                -1519549001, dirty, -1,
                "sid.sdk.ui.base_components.container.BottomSheetContainer (BottomSheetContainer.kt:71)"
            )
        }
        // The outer chain starts from the base modifier rather than resolvedModifier, so a
        // caller's modifier reaches only the inner node.
        val baseModifier = androidx.compose.ui.e_2.a_7
        val containerModifier = androidx.compose.foundation.layout.e0_2.h(
            e4.g_2.a(
                androidx.compose.ui.input.nestedscroll.a_2.b(
                    androidx.compose.foundation.layout.z_2.r(
                        baseModifier, 0.0f, Dimens.sheetTopPadding, 0.0f, 0.0f, 13, null
                    ),
                    androidx.compose.ui.platform.x2_2.h(null, restartComposer, 0, 1),
                    null, 2, null
                ),
                p2.g_2.e(elevation, elevation, 0.0f, 0.0f, 12, null)
            ),
            0.0f, 1, null
        )
        val alignments = a4.e_2.a

        // Outer box node.
        val boxPolicy = androidx.compose.foundation.layout.h_2.i(alignments.o(), false)
        val boxKeyHash = m3.h_2.a(restartComposer, 0)
        val boxLocals = restartComposer.r()
        val boxModifier = androidx.compose.ui.c_2.f(restartComposer, containerModifier)
        val nodeFactory = androidx.compose.ui.node.c_2.E0
        val boxConstructor: Function0<androidx.compose.ui.node.c_2> = nodeFactory.a()
        if (restartComposer.i() == null) {
            m3.h_2.d()
        }
        restartComposer.I()
        if (restartComposer.e()) {
            restartComposer.L(boxConstructor)
        } else {
            restartComposer.s()
        }
        val boxUpdater = n5_2.a(restartComposer)
        n5_2.b(boxUpdater, boxPolicy, nodeFactory.e())
        n5_2.b(boxUpdater, boxLocals, nodeFactory.g())
        val setBoxKeyHash: Function2<androidx.compose.ui.node.c_2, Int, Unit> = nodeFactory.b()
        // The key hash is written only for a new node, as reported by e(), or when the stored hash
        // differs from the one just computed.
        if (boxUpdater.e() || boxUpdater.D() != boxKeyHash) {
            ComposeNodes.updateKeyHash(boxKeyHash, boxUpdater, boxKeyHash, setBoxKeyHash)
        }
        n5_2.b(boxUpdater, boxModifier, nodeFactory.f())
        val boxScope = androidx.compose.foundation.layout.m_2.a

        // Inner column node holding the sheet content.
        val columnModifier = androidx.compose.foundation.b_2.d(resolvedModifier, backgroundColor, null, 2, null)
        val columnPolicy = i2.o_2.a(i2.g_2.a.j(), alignments.k(), restartComposer, 0)
        val columnKeyHash = m3.h_2.a(restartComposer, 0)
        val columnLocals = restartComposer.r()
        val columnNodeModifier = androidx.compose.ui.c_2.f(restartComposer, columnModifier)
        val columnConstructor: Function0<androidx.compose.ui.node.c_2> = nodeFactory.a()
        if (restartComposer.i() == null) {
            m3.h_2.d()
        }
        restartComposer.I()
        if (restartComposer.e()) {
            restartComposer.L(columnConstructor)
        } else {
            restartComposer.s()
        }
        val columnUpdater = n5_2.a(restartComposer)
        n5_2.b(columnUpdater, columnPolicy, nodeFactory.e())
        n5_2.b(columnUpdater, columnLocals, nodeFactory.g())
        val setColumnKeyHash: Function2<androidx.compose.ui.node.c_2, Int, Unit> = nodeFactory.b()
        if (columnUpdater.e() || columnUpdater.D() != columnKeyHash) {
            ComposeNodes.updateKeyHash(columnKeyHash, columnUpdater, columnKeyHash, setColumnKeyHash)
        }
        n5_2.b(columnUpdater, columnNodeModifier, nodeFactory.f())
        // The content slot (bits 16 to 18) is shifted right by 12 into bits 4 to 6 and combined
        // with 6. For example, code 65536 becomes 16, and 16 or 6 gives 22.
        content.invoke(i2.s_2.a, restartComposer, ((dirty shr 12) and 0x70) or 6)
        restartComposer.v()
        restartComposer.C(-2039503419)
        // The handle is emitted after the inner node's content and only when visible is true. Its
        // flags take the border slot shifted right by 9, so 8192 becomes 16.
        if (visible) {
            DragHandle.render(
                (dirty shr 9) and 0x70, 0, borderColor, restartComposer,
                c2.t1.i(
                    androidx.compose.foundation.layout.z_2.r(
                        boxScope.h(baseModifier, alignments.m()), 0.0f, Dimens.handleTopPadding,
                        0.0f, 0.0f, 13, null
                    ),
                    c2.t1.d(0, restartComposer, 0, 1), false, null, false, 14, null
                )
            )
        }
        if (GroupCloser.closeAndCheckTracing(restartComposer)) {
            m3.v_2.X()
        }
    }
    // When restartComposer.j() returns null, no restart is registered. Otherwise the restart gets
    // the resolved values with the original changed and defaultMask.
    val scope: b4_2? = restartComposer.j()
    if (scope == null) {
        return
    }
    scope.a(
        BottomSheetContainerRestart(
            resolvedModifier, backgroundColor, elevation, visible, borderColor, content, changed, defaultMask
        )
    )
}
