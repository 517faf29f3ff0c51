/*
 * Registers ActualDocumentsFragment in a navigation graph under the type-safe
 * ActualDocumentsRoute.
 */
package dalrodex.today.actualdocuments

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

fun NavGraphBuilder.addActualDocumentsDestination() {
    fragment<ActualDocumentsFragment, ActualDocumentsRoute>()
}
