package dalrodex.today.feature.zalvalor.ui

import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import zalvalor.route.AutotradeRoute

class AutotradeFragment : ZalvaLorFragment() {
    /**
     * Read from the AutotradeRoute back stack entry on every access.
     */
    override val webUrl: String
        get() = findNavController().getBackStackEntry<AutotradeRoute>().toRoute<AutotradeRoute>().url
}
