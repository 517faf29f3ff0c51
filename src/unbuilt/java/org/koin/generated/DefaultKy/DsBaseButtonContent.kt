package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color

internal class DsBaseButtonContent(
    val text: String,
    val color: Color,
    val changed: Int
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(rowScope: RowScope, composer: Composer, dirty: Int) {
        // The mask 0x51 with the result 0x10 is the Compose check for unchanged inputs. When it
        // matches and the composer may skip, the Text is not emitted again.
        if ((dirty and 0x51) == 0x10 && composer.skipping) composer.skipToGroupEnd() else {
            // Trace events are produced only while a trace is recording. Every start needs the
            // matching traceEventEnd below.
            if (isTraceInProgress()) traceEventStart(
                2_057_752_058,
                dirty,
                -1,
                "sid.sdk.ui.base_components.button.DsBaseButton.<anonymous> (DsBaseButton.kt:39)"
            )
            Text(
                text = text,
                color = color,
                fontSize = ColorTokens.T0
            )
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
