package dalrodex.today.feature.zalvalor.ui

import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import specialproject.AutoserviceArgs

class AutoserviceFragment : ZalvaLorFragment() {
    /**
     * Read from the AutoserviceArgs back stack entry on every access.
     */
    override val webUrl: String
        get() = findNavController().getBackStackEntry<AutoserviceArgs>().toRoute<AutoserviceArgs>().webUrl
}
