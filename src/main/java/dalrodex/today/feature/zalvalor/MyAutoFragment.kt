/*
 * Web screen whose URL and top-bar visibility are both read from the MyAutoArgs back stack entry's
 * route each time they are accessed.
 */
package dalrodex.today.feature.zalvalor

import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import myauto.MyAutoArgs
import dalrodex.today.feature.zalvalor.ui.ZalvaLorFragment

class MyAutoFragment : ZalvaLorFragment() {
    override val isTopBarEnabled: Boolean
        get() = findNavController().getBackStackEntry<MyAutoArgs>().toRoute<MyAutoArgs>().showTopAppBar

    override val webUrl: String
        get() = findNavController().getBackStackEntry<MyAutoArgs>().toRoute<MyAutoArgs>().url
}
