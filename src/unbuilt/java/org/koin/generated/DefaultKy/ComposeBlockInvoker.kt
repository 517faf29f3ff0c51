/*
 * Matches the (Composer, Int) restart-lambda shape that Compose uses. It captures every argument
 * of ShowContent so the runtime can run that call again by itself. The changedFlags that the
 * runtime passes in are ignored; the flags captured at construction are reused each time.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposeBlockInvoker : (Composer, Int) -> kotlin.Unit {

    val state: ELKOfferMedium
    val modifier: Modifier
    val enabled: Boolean
    val content: @Composable () -> kotlin.Unit
    val onSelect: (String) -> kotlin.Unit
    val onChange: (String) -> kotlin.Unit
    val onClick: () -> kotlin.Unit
    val onLongClick: () -> kotlin.Unit
    val changed: Int
    val defaults: Int
    constructor(state: ELKOfferMedium, modifier: Modifier, enabled: Boolean, content: @Composable () -> kotlin.Unit, onSelect: (String) -> kotlin.Unit, onChange: (String) -> kotlin.Unit, onClick: () -> kotlin.Unit, onLongClick: () -> kotlin.Unit, changed: Int, defaults: Int) {
        this.state = state
        this.modifier = modifier
        this.enabled = enabled
        this.content = content
        this.onSelect = onSelect
        this.onChange = onChange
        this.onClick = onClick
        this.onLongClick = onLongClick
        this.changed = changed
        this.defaults = defaults
    }

    override fun invoke(composer: Composer, changedFlags: Int) {
        // OR-ing 1 sets the lowest bit of the captured flags, which Compose reads as a forced
        // recomposition. updateChangedFlags then adjusts the flags before the call, and defaults
        // passes through unchanged.
        ShowContent(this.state, this.modifier, this.enabled, this.content, this.onSelect, this.onChange, this.onClick, this.onLongClick, composer, updateChangedFlags(this.changed or 1), this.defaults)
    }
}
