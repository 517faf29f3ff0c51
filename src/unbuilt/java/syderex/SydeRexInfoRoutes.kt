package syderex

import androidx.navigation.NavGraphBuilder
import k8.b_2
import k8.c_2
import dalrodex.today.feature.syderex.SydeRexInfoFragment

/**
 * Adds SydeRexInfoFragment to the graph under SydeRexInfoRoute; its arguments are plain
 * strings.
 */
internal fun NavGraphBuilder.registerRoute() {
    destination(
        c_2(
            provider.getNavigator(b_2::class.java),
            SydeRexInfoRoute::class,
            emptyMap(),
            SydeRexInfoFragment::class
        )
    )
}
