/*
 * Registers a nested B2bGraph navigation graph whose start destination, B2bRoute, is hosted by
 * B2bFragment.
 */
package dalrodex.today.feature.b2b

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation

fun NavGraphBuilder.addB2bFragment() =
    navigation<B2bGraph>(startDestination = B2bRoute) {
        fragment<B2bFragment, B2bRoute>()
    }
