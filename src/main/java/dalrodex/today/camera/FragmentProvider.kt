/*
 * Hands back the fragment it was given, on every call.
 */
package dalrodex.today.camera

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
