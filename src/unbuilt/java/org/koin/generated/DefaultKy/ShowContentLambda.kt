/*
 * Captures an OfferMedium call's arguments to replay it with the composer invoke receives,
 * ignoring invoke's own flags. The captured changed flags get their low bit set and pass through
 * updateChangedFlags, and changedNext passes as is.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.Unit
import kotlin.jvm.internal.Lambda

class ShowContentLambda(val info: ELKOfferMedium, val modifier: Modifier, val content: @Composable () -> Unit, val onRetry: Function0<Unit>, val changed: Int, val changedNext: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    // restarts OfferMedium with the captured arguments
    override fun invoke(composer: Composer, flags: Int) {
        OfferMedium(info, modifier, content, onRetry, composer, updateChangedFlags(changed or 1), changedNext)
    }
}
