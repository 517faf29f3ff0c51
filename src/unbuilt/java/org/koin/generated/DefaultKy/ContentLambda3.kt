/*
 * Re-invokes elkBottomSheet with the captured model, host, modifier and defaults, passing changed
 * with its lowest bit forced on through updateChangedFlags. The incoming flags are ignored.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import androidx.fragment.app.t
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ContentLambda3(val model: ElkDataModel, val host: t, val modifier: Modifier, val changed: Int, val defaults: Int) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        elkBottomSheet(this.model, this.host, this.modifier, composer, updateChangedFlags(this.changed or 1), this.defaults)
    }
}
