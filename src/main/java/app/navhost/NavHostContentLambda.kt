/*
 * Binds a back stack entry and its animation scope into a composer-level function that runs the
 * entry's composable content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navhost

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

internal class NavHostContentLambda(
    private val backStackEntry: NavBackStackEntry,
    private val scope: AnimatedContentScope
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Content runs unless the low two bits of changed equal 2 and the composer is skipping; in
        // that case the group is skipped.
        if (changed
                and 3 != 2 || !composer.skipping
        ) {
            // This cast fails for any destination that is not a ComposeNavigator.Destination.
            val content = (backStackEntry.destination as ComposeNavigator.Destination).content
                as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
            // The inner content gets 0 as its changed flags.
            content.invoke(scope, backStackEntry, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
