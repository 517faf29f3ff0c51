/*
 * Supplies the Activity hosting an ELKBlockFragment on demand; requireActivity throws
 * IllegalStateException if the fragment is not attached at call time.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.screens.view.elk.fragment.ELKBlockFragment

private class RequireActivityProvider(
    private val fragment: ELKBlockFragment
) : () -> Any {
    override fun invoke() = fragment.requireActivity()
}
