package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Holds the RowScope and arguments of one InfoCardLongSpacer call so it can be run again with a
 * new Composer.
 */
class ComposeArgsInvoker : (Composer, Int) -> kotlin.Unit {

    val config: RowScope
    val enabled: Boolean
    val modifier: Modifier
    val value: Long
    val size: Float
    val changed: Int
    val defaults: Int
    constructor(config: RowScope, enabled: Boolean, modifier: Modifier, value: Long, size: Float, changed: Int, defaults: Int) {
        this.config = config
        this.enabled = enabled
        this.modifier = modifier
        this.value = value
        this.size = size
        this.changed = changed
        this.defaults = defaults
    }

    override fun invoke(composer: Composer, changedFlags: Int) {
        // As with ShowContent, bit 0 is set on the stored changed flags and defaults is passed
        // through unchanged. The incoming changedFlags value is ignored.
        InfoCardLongSpacer(this.config, this.enabled, this.modifier, this.value, this.size, composer, updateChangedFlags(this.changed or 1), this.defaults)
    }
}
