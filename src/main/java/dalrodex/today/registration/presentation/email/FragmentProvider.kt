/*
 * Exposes a fixed Fragment as a function that returns that same instance.
 */
package dalrodex.today.registration.presentation.email

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
