package dalrodex.today.feature.zalvalor.ui

import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import specialproject.AutotradeArgs

class AutotradeFragment : ZalvaLorFragment() {
    /**
     * Read from the AutotradeArgs back stack entry on every access.
     */
    override val webUrl: String
        get() = findNavController().getBackStackEntry<AutotradeArgs>().toRoute<AutotradeArgs>().webUrl
}
