/*
 * Hands back the fragment given at construction on every call, as a no-argument function.
 */
package dalrodex.today.refuel.presentation.receipt

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentProvider(
    private val fragment: Fragment,
) : Lambda<Fragment>(0),
    Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
