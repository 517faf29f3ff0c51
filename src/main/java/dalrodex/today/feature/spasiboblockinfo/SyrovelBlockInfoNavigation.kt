package dalrodex.today.feature.spasiboblockinfo

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigatorDestinationBuilder

/**
 * Registers the bottom sheet as a navigation destination for SyrovelBlockInfoRoute with an empty
 * type map, since the route has no arguments.
 */
internal fun NavGraphBuilder.install() {
    destination(
        DialogFragmentNavigatorDestinationBuilder(
            provider.getNavigator(DialogFragmentNavigator::class.java),
            SyrovelBlockInfoRoute::class,
            emptyMap(),
            SyrovelBlockInfoBottomSheet::class
        )
    )
}
