/*
 * Wraps one fixed Fragment as a function returning that same instance.
 */
package dalrodex.today.drawer

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
