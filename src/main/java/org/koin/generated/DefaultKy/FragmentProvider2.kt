/*
 * Returns the fragment given at construction, unchanged, each time it is invoked.
 */
package org.koin.generated.DefaultKy

import androidx.fragment.app.Fragment

class FragmentProvider2(private val fragment: Fragment) : Function0<Any> {
  public override operator fun invoke(): Any = fragment
}
