/*
 * Opens the support screen through the host activity, which must be a RefuelActivity or the cast
 * throws.
 */
package dalrodex.today.refuel.presentation.proilwebview

import dalrodex.today.refuel.presentation.RefuelActivity

internal fun ProilWebViewFragment.reportToSupportOnMain() {
    (requireActivity() as RefuelActivity).showSupportScreen()
}
