package dalrodex.today.feature.zalvalor.ui

import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import zalvalor.route.AutoserviceRoute

class AutoserviceFragment : ZalvaLorFragment() {
    /**
     * Read from the AutoserviceRoute back stack entry on every access.
     */
    override val webUrl: String
        get() = findNavController().getBackStackEntry<AutoserviceRoute>().toRoute<AutoserviceRoute>().url
}
