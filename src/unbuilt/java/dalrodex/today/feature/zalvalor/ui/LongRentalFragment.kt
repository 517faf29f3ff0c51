package dalrodex.today.feature.zalvalor.ui

import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import specialproject.LongRentalArgs

class LongRentalFragment : ZalvaLorFragment() {
    /**
     * Backed by promoEnabled, which starts false and is not changed here, so the top bar stays
     * disabled.
     */
    override val isTopBarEnabled: Boolean
        get() = promoEnabled

    private var promoEnabled: Boolean = false

    /**
     * Read from the LongRentalArgs back stack entry on every access.
     */
    override val webUrl: String
        get() = findNavController().getBackStackEntry<LongRentalArgs>().toRoute<LongRentalArgs>().webUrl
}
