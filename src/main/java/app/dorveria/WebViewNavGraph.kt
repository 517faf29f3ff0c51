/*
 * Registers MyAutoFragment as the destination for the type-safe WebViewRoute.
 */
package app.dorveria

import androidx.navigation.fragment.fragment
import androidx.navigation.NavGraphBuilder
import dalrodex.today.feature.zalvalor.MyAutoFragment

fun NavGraphBuilder.registerDestination() {
    fragment<MyAutoFragment, WebViewRoute>()
}
