/*
 * Zero-argument function that returns the same fragment it was constructed with on every call.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentProvider(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
