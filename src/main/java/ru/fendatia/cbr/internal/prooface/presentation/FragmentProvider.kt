/*
 * Exposes a fixed Fragment as a function that returns that instance on every call.
 */
package ru.fendatia.cbr.internal.prooface.presentation

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
