/*
 * A producer that returns the same fragment it was built with on every call.
 */
package dalrodex.today.refuel.presentation.proilwebview

import androidx.fragment.app.Fragment

private class FragmentSupplier(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
