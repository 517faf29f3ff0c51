/*
 * Web screen that takes its URL from the LongRentalRoute back stack entry on every access and ties
 * top-bar visibility to promoEnabled, which starts false.
 */
package dalrodex.today.feature.zalvalor.ui

import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import zalvalor.route.LongRentalRoute

class LongRentalFragment : ZalvaLorFragment() {
    override val isTopBarEnabled: Boolean
        get() = promoEnabled

    private var promoEnabled: Boolean = false

    /**
     * Read from the LongRentalRoute back stack entry on every access.
     */
    override val webUrl: String
        get() = findNavController().getBackStackEntry<LongRentalRoute>().toRoute<LongRentalRoute>().url
}
