/*
 * Wraps a fixed Fragment as a function that returns that same instance on every call.
 */
package dalrodex.today.fragments.map.cards

import androidx.fragment.app.Fragment

class FragmentSupplier(
    private val fragment: Fragment
) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
