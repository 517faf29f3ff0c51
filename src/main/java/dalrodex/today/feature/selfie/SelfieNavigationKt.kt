/*
 * Registers two fragment destinations, each keyed by a serializable route class. Both pass an
 * empty type map, so their route properties use only the navigation library's built-in argument
 * types, and both get the fragment navigator from the graph's provider.
 */
package dalrodex.today.feature.selfie

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.get
import kotlin.reflect.KType

/**
 * The orderId of SelfieWarningRoute becomes an argument of SelfieWarningFragment.
 */
public fun NavGraphBuilder.addSelfieWarningDestination() {
    destination(
        FragmentNavigatorDestinationBuilder(
            provider[FragmentNavigator::class],
            SelfieWarningRoute::class,
            emptyMap<KType, NavType<*>>(),
            SelfieWarningFragment::class,
        ),
    )
}

/**
 * The orderId of TakeSelfieRoute is passed to TakeSelfieFragment the same way.
 */
public fun NavGraphBuilder.addTakeSelfieDestination() {
    destination(
        FragmentNavigatorDestinationBuilder(
            provider[FragmentNavigator::class],
            TakeSelfieRoute::class,
            emptyMap<KType, NavType<*>>(),
            TakeSelfieFragment::class,
        ),
    )
}
