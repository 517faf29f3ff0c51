/*
 * Composable lambda that renders an ELKContainer for the fragment and hands it a remembered
 * RequireActivityProvider as its callback.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import sid.sdk.elk.presentation.container.ELKContainer
import sid.sdk.ui.screens.view.elk.fragment.ELKBlockFragment

class ELKBlockComposable(private val fragment: ELKBlockFragment) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Skips when the bits masked by 11 equal 2, meaning no relevant change, and the composer
        // reports that skipping is allowed.
        if (((p2 and 11) == 2) && p1.skipping) p1.skipToGroupEnd()
        else {
            val modifier: Modifier = Modifier
            // The callback is kept in the composition and rebuilt only when the fragment changes
            val fragmentChanged = p1.changed(fragment)
            var activityProvider = p1.rememberedValue()
            // Composer.Empty means nothing is remembered yet, so the provider is also built on
            // first composition.
            if (fragmentChanged || activityProvider == Composer.Empty) {
                activityProvider = RequireActivityProvider(fragment)
                p1.updateRememberedValue(activityProvider)
            }
            ELKContainer(
                modifier,
                suspendLambda = activityProvider as () -> Unit,
                null,
                p1,
                6,
                4
            )
        }
    }
}
