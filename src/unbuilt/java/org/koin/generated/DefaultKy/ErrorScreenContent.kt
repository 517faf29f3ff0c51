/*
 * Lays out an error screen body as a three-argument callable. Inside a padded outer node it places
 * a full-width column with the title text, a spacer and the description text, then a retry button.
 * Both texts come from preferences and become empty strings when preferences, texts or the linked
 * description are null. Colors and click callbacks come from the constructor. Each node runs the
 * same sequence: measure policy, key hash, locals and materialized modifier, then creating or
 * reusing the node, then writes through an updater. Parts of changedBits are shifted into the flag
 * arguments of the child calls.
 */
package org.koin.generated.DefaultKy

import sid.sdk.global.models.SIDPreferences

class ErrorScreenContent(
    val contentColor: Long,
    val onRetry: () -> Unit,
    val changedBits: Int,
    val preferences: SIDPreferences?,
    val titleColor: Long,
    val showDescriptionLink: Boolean,
    val descriptionColor: Long,
    val onDetailsClick: (String) -> Unit
) : ml.n_2<i2.r_2, m3.l_2, Int, Unit> {

    override fun invoke(chipRowScope: i2.r_2, composer: m3.l_2, i: Int) {
        // The skip branch runs only when bit 4 of i is set, bits 0 and 6 are clear, and
        // composer.h() is true. In every other case the whole layout below is built.
        if ((i and 0x51) == 16 && composer.h()) {
            composer.M()
        } else {
            // The trace call here and the one at the end use the same m3.v_2.P() check, so they
            // pair up as long as it gives the same answer both times.
            if (m3.v_2.P()) {
                m3.v_2.Y(
                    -1640469540,
                    i,
                    -1,
                    "sid.sdk.ui.base_components.elements.ErrorScreenType3.<anonymous> (ErrorScreen.kt:222)"
                )
            }
            val companion = androidx.compose.ui.e_2.a_7
            val verticalPadding = ColorTokens.verticalPadding
            val boxModifier = androidx.compose.foundation.layout.z_2.o(companion, ColorTokens.horizontalPadding, verticalPadding)
            val alignment = a4.e_2.a

            // Box node that holds the texts and the button
            val boxMeasurePolicy = androidx.compose.foundation.layout.h_2.i(alignment.o(), false)
            val boxKeyHash = m3.h_2.a(composer, 0)
            val boxLocals = composer.r()
            val boxMaterialized = androidx.compose.ui.c_2.f(composer, boxModifier)
            val nodeCompanion = androidx.compose.ui.node.c_2.E0
            val boxFactory = nodeCompanion.a()
            if (composer.i() == null) {
                m3.h_2.d()
            }
            composer.I()
            // Whichever way composer.e() goes, the updater writes below still apply the measure
            // policy, locals and modifier to the node.
            if (composer.e()) {
                composer.L(boxFactory)
            } else {
                composer.s()
            }
            val boxUpdater = m3.n5_2.a(composer)
            m3.n5_2.b(boxUpdater, boxMeasurePolicy, nodeCompanion.e())
            m3.n5_2.b(boxUpdater, boxLocals, nodeCompanion.g())
            val setBoxKeyHash = nodeCompanion.b()
            // The key hash is written only when the updater reports e() or its stored D() value
            // differs from boxKeyHash. This skips the write when the value is unchanged.
            if (boxUpdater.e() || boxUpdater.D() != boxKeyHash) {
                KeyHashUpdater.update(boxKeyHash, boxUpdater, boxKeyHash, setBoxKeyHash)
            }
            m3.n5_2.b(boxUpdater, boxMaterialized, nodeCompanion.f())
            val boxScope = androidx.compose.foundation.layout.m_2.a

            // Column node with the title and the description
            val columnModifier = androidx.compose.foundation.layout.z_2.r(
                androidx.compose.foundation.layout.e0_2.f(companion, 0.0f, 1, null),
                0.0f,
                0.0f,
                0.0f,
                ColorTokens.bottomSpacing,
                7,
                null
            )
            val columnMeasurePolicy = i2.o_2.a(i2.g_2.a.j(), alignment.k(), composer, 0)
            val columnKeyHash = m3.h_2.a(composer, 0)
            val columnLocals = composer.r()
            val columnMaterialized = androidx.compose.ui.c_2.f(composer, columnModifier)
            val columnFactory = nodeCompanion.a()
            if (composer.i() == null) {
                m3.h_2.d()
            }
            composer.I()
            if (composer.e()) {
                composer.L(columnFactory)
            } else {
                composer.s()
            }
            val columnUpdater = m3.n5_2.a(composer)
            m3.n5_2.b(columnUpdater, columnMeasurePolicy, nodeCompanion.e())
            m3.n5_2.b(columnUpdater, columnLocals, nodeCompanion.g())
            val setColumnKeyHash = nodeCompanion.b()
            if (columnUpdater.e() || columnUpdater.D() != columnKeyHash) {
                KeyHashUpdater.update(columnKeyHash, columnUpdater, columnKeyHash, setColumnKeyHash)
            }
            m3.n5_2.b(columnUpdater, columnMaterialized, nodeCompanion.f())

            val str = preferences?.texts?.titleError ?: ""
            val textAlign = u5.j_2.b
            val titleAlign = textAlign.f()
            val textOverflow = u5.v_2.a
            TextCollectionKt.errorTitleText(str, null, titleAlign, textOverflow.b(), titleColor, composer, 3072, 2)
            i2.i1_2.a(androidx.compose.foundation.layout.e0_2.i(companion, ColorTokens.spacerHeight), composer, 6)
            val text11 = preferences?.texts?.descriptionError
            // (changedBits shr 3) and 0x70 moves bits 7 to 9 of changedBits down to bits 4 to 6.
            // For example, changedBits 0x80 gives 0x10.
            val s = DescriptionLinks.descriptionWithLink(
                text11,
                showDescriptionLink,
                composer,
                (changedBits shr 3) and 0x70
            ) ?: ""
            val descriptionAlign = textAlign.f()
            val descriptionOverflow = textOverflow.b()
            // The flag argument moves bits 10 to 12 of changedBits up to bits 16 to 18 and always
            // sets 0xc00. For example, changedBits 0x400 gives 0x10000 or 0xc00, which is 0x10c00.
            TextCollectionKt.errorDescriptionText(
                s,
                null,
                u5.j_2.h(descriptionAlign),
                descriptionOverflow,
                descriptionColor,
                onDetailsClick,
                composer,
                ((changedBits shl 6) and 0x70000) or 0xc00,
                2
            )
            composer.v()

            // Retry button aligned to the bottom of the box
            val buttonModifier = boxScope.h(
                androidx.compose.foundation.layout.e0_2.k(companion, ColorTokens.buttonStartPadding, 0.0f, 2, null),
                alignment.b()
            )
            // contentColor fills the first, third and fourth color arguments. Only the second
            // comes from values read through the composer.
            val buttonColors = d3.t0_2.a.a(
                contentColor,
                d3.b1_2.d(d3.g6_2.a.a(composer, d3.g6_2.b), composer, 0),
                contentColor,
                contentColor,
                composer,
                d3.t0_2.l shl 12,
                0
            )
            // (changedBits shr 12) and 0xe keeps bits 13 to 15 of changedBits as bits 1 to 3, next
            // to the fixed 0x30000000. For example, changedBits 0x2000 gives 0x30000002. The
            // button body is a RetryButtonContent built from the same preferences.
            d3.x0_2.c(
                onRetry,
                buttonModifier,
                false,
                null,
                null,
                p2.g_2.c(ColorTokens.buttonPadding),
                null,
                buttonColors,
                null,
                u3.i_2.b(composer, -253193562, true, RetryButtonContent(preferences)) as ml.n_2<*, *, *, *>,
                composer,
                ((changedBits shr 12) and 0xe) or 0x30000000,
                348
            )
            composer.v()
            if (m3.v_2.P()) {
                m3.v_2.X()
            }
        }
    }
}
