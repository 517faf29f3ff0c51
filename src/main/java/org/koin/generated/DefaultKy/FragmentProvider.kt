/*
 * Wraps a Fragment as a no-argument function that returns that same instance on every call.
 */
package org.koin.generated.DefaultKy

private class FragmentProvider(
    private val fragment: androidx.fragment.app.Fragment
) : () -> Any {
    override fun invoke() = fragment
}
