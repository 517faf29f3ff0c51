/*
 * A Compose callback that holds a RowScope and four display arguments, and redraws
 * InfoCardLongSpacer in that row on demand. The changed and defaults integers are stored along
 * with the rest, but invoke reads only enabled, modifier, value and size.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier

class ComposeArgsInvoker {

    /**
     * The with block makes this RowScope the receiver, so the spacer call runs in the captured row
     * and not in whatever scope the caller has.
     */
    val config: RowScope
    val enabled: Boolean
    val modifier: Modifier
    val value: Color
    val size: Dp
    val changed: Int
    val defaults: Int
    constructor(config: RowScope, enabled: Boolean, modifier: Modifier, value: Color, size: Dp, changed: Int, defaults: Int) {
        this.config = config
        this.enabled = enabled
        this.modifier = modifier
        this.value = value
        this.size = size
        this.changed = changed
        this.defaults = defaults
    }

    @Composable
    operator fun invoke() {
        // Draws InfoCardLongSpacer again in the captured row with the captured arguments.
        with(this.config) { InfoCardLongSpacer(this@ComposeArgsInvoker.enabled, this@ComposeArgsInvoker.modifier, this@ComposeArgsInvoker.value, this@ComposeArgsInvoker.size) }
    }
}
