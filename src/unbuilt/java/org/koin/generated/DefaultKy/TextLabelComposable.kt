/*
 * Draws a full-width TextLabel over backgroundColor. It skips the group when the composer allows
 * it and brackets the drawing with trace events while tracing is on.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Composable content showing a full-width text label on a colored background.
 */
class TextLabelComposable(
    val text: String,
    val backgroundColor: Color
) : (i2.r_2, Composer, Int) -> Unit {
    override fun invoke(p1: i2.r_2, p2: Composer, p3: Int) {
        // Skips only when p3 masked with 0x51 equals 16 and the composer is skipping; for example,
        // p3 = 17 masks to 17 and draws even while skipping.
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // Start and end are each guarded by isTraceInProgress, so nothing is traced when
            // tracing is off.
            if (isTraceInProgress()) {
                traceEventStart(
                    915429785, p3, -1,
                    "sid.sdk.ui.base_components.elements.ShowFrontSide.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OfferMedium.kt:341)"
                )
            }
            // The receiver p1 is unused. fillMaxWidth comes before background, so the colour
            // covers the full width.
            TextLabel(
                text, "",
                Modifier.fillMaxWidth().background(backgroundColor),
                null, null, null, null, null, null, null, null, 0.0f, null, 0,
                p2, 48, 0, 16376
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
