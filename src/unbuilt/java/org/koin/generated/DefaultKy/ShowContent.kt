/*
 * Draws one user-info entry inside a FlowRow: a profile image, an i2.i1_2.a call sized by the
 * chosen padding, an ElkItemContent row and, only when items is non-empty, a Counters block. The
 * click callback is kept in the composer's remembered slot and rebuilt only when onClick or
 * userInfo changes. When the change bits show nothing new and the composer is skipping, the whole
 * body is skipped.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

internal class ShowContent(
    private val text: String?,
    private val iconSize: Int?,
    private val color: Long,
    private val label: String,
    private val changedFlags: Int,
    private val firstText: String,
    private val secondText: String,
    private val thirdText: String,
    private val click: Click,
    private val onClick: (Any?, Any?) -> Any?,
    private val userInfo: ELKUserInfo,
    private val items: List<Any?>,
) : (i2.r_2, Composer, Int) -> Unit {
    override fun invoke(
        `$this$FlowRow`: i2.r_2,
        composer: Composer,
        `$changed`: Int,
    ) {
        var `$dirty` = `$changed`
        // Example: $changed = 16 masks to 16, and xor 16 gives 0, so the body runs only if the
        // composer is not skipping; $changed = 0 gives 16, so the body always runs.
        if (((`$changed` and 81) xor 16) != 0 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -879192247,
                    `$dirty`,
                    -1,
                    "sid.sdk.ui.base_components.elements.ShowContent.<anonymous> (UserInfo.kt:117)",
                )
            }
            // The profile image below gets only bits 7–9 of changedFlags, moved to bits 25–27
            // (0x380 shl 18 = 0xE000000).
            val padding = if (ArrangementSelector.isCompact(composer)) paddingLarge else paddingSmall
            // === Цвет и аватар ===
            renderProfileImage(
                imageBase64 = text ?: "",
                iconSize = if (iconSize != null) x5.h_2.n(iconSize) else defaultSpacing,
                color = color,
                label = label,
                modifier = Modifier.padding(horizontal = padding),
                `$composer` = composer,
                `$changed` = 0xE000000 and (changedFlags shl 18),
            )
            i2.i1_2.a(androidx.compose.foundation.layout.e0_2.i(Modifier, padding), composer, 0)
            val it = Modifier.padding(horizontal = padding)
            val mutableUserInfo = userInfo
            // The non-short-circuit or makes both changed() calls run every time, which keeps the
            // composer's slot order stable.
            val `tmp0_rcvr` = composer.changed(onClick) or composer.changed(mutableUserInfo)
            val `tmp1_rcvr` = composer.rememberedValue()
            // Composer.Empty marks the first composition, when nothing has been stored yet.
            val tmp = if (`tmp0_rcvr` || `tmp1_rcvr` === Composer.Empty) {
                val let = BoundUserInfoCallback(
                    onClick,
                    mutableUserInfo,
                )

                composer.updateRememberedValue(let)
                let
            } else {
                `tmp1_rcvr`
            }
            // Bits 7–9 of changedFlags move to bits 10–12 (0x380 shl 3 = 0x1C00).
            ElkItemContent(
                modifier = it,
                firstText = firstText,
                secondText = secondText,
                recordId = color,
                thirdText = thirdText,
                click = click,
                onClick = tmp as Function1<Any, Boolean>,
                `$composer` = composer,
                `$changed` = (changedFlags shl 3) and 0x1C00,
            )

            if (items.isNotEmpty()) {
                i2.i1_2.a(androidx.compose.foundation.layout.e0_2.i(Modifier, paddingMedium), composer, 6)
                // Change bits: 7–9 shift to 4–6, 13–15 shift to 7–9, and 8 is always set.
                Counters.renderItems(
                    items = items,
                    color = color,
                    onClick = onClick,
                    `$composer` = composer,
                    `$changed` = (changedFlags shr 3 and 0x70) or 8 or (changedFlags shr 6 and 0x380),
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
