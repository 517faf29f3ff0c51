/*
 * Returns the same Fragment, fixed at construction, on every invocation.
 */
package dalrodex.today.postfeedback.presentation

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
