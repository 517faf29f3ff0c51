/*
 * Supplier that returns the fragment it was built with on every call.
 */
package dalrodex.today.feature.paymentmethod.screen

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
