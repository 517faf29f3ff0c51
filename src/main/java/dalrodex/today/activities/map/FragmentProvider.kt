/*
 * Zero-argument function that always returns the fragment given at construction.
 */
package dalrodex.today.activities.map

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
