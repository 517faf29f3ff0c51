/*
 * Function object that always returns the fragment given at construction.
 */
package dalrodex.today.meltatec.presentation.preview

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
