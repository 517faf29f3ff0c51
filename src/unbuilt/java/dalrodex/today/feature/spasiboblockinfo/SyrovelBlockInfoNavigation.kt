package dalrodex.today.feature.spasiboblockinfo

import androidx.navigation.NavGraphBuilder
import k8.b_2
import k8.c_2

/**
 * Registers the bottom sheet as a navigation destination for SyrovelBlockInfoRoute with an empty
 * type map, since the route has no arguments.
 */
internal fun NavGraphBuilder.install() {
    destination(
        c_2(
            provider.getNavigator(b_2::class.java),
            SyrovelBlockInfoRoute::class,
            emptyMap(),
            SyrovelBlockInfoBottomSheet::class
        )
    )
}
