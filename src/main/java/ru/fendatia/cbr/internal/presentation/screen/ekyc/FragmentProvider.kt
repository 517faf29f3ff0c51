/*
 * Wraps one fixed fragment as a no-argument function that always returns it.
 */
package ru.fendatia.cbr.internal.presentation.screen.ekyc

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke(): Fragment = fragment
}
