/*
 * Builds the nested search-by-photo graph on a NavGraphBuilder. configureGraph declares the graph
 * under the SearchByPhotoGraph route, and registerFragments adds its two dialog destinations. Each
 * destination is keyed by its route class, SearchByPhotoFragmentRoute or SearchByPhotoArgs.
 */
package dalrodex.today.feature.searchbyphoto

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigatorDestinationBuilder
import dalrodex.today.feature.searchbyphoto.details.SearchByPhotoDetailsFragment

fun NavGraphBuilder.configureGraph() {
    // The start destination is the search route with an empty car id.
    navigation<SearchByPhotoGraph>(
        startDestination = SearchByPhotoFragmentRoute(
            carId = ""
        ),
        builder = { registerFragments() }
    )
}

// Registers the search screen and the photo details screen of the graph.
private fun NavGraphBuilder.registerFragments() {
    // Both destinations use the dialog fragment navigator, so they appear as dialogs; the empty
    // map supplies no custom argument type mappings.
    destination(
        DialogFragmentNavigatorDestinationBuilder(
            provider.getNavigator(DialogFragmentNavigator::class.java),
            SearchByPhotoFragmentRoute::class,
            emptyMap(),
            SearchByPhotoFragment::class
        )
    )
    destination(
        DialogFragmentNavigatorDestinationBuilder(
            provider.getNavigator(DialogFragmentNavigator::class.java),
            SearchByPhotoArgs::class,
            emptyMap(),
            SearchByPhotoDetailsFragment::class
        )
    )
}
