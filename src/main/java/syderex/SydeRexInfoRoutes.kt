package syderex

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.dialog
import dalrodex.today.feature.syderex.SydeRexInfoFragment

/**
 * Adds SydeRexInfoFragment to the graph under SydeRexInfoRoute; its arguments are plain
 * strings.
 */
internal fun NavGraphBuilder.registerRoute() {
    dialog<SydeRexInfoFragment, SydeRexInfoRoute>()
}
