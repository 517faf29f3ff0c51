/*
 * Adds a check that a FragmentManager currently holds at least one fragment.
 */
package dalrodex.today.activities.map

import androidx.fragment.app.FragmentManager

internal fun FragmentManager.hasFragments(): Boolean = isFragmentListNotEmpty()

private fun FragmentManager.isFragmentListNotEmpty(): Boolean =
    this.fragments.isNotEmpty()
