package dalrodex.today.refuel.presentation.proilwebview

import dalrodex.today.refuel.presentation.RefuelActivity

/**
 * Throws ClassCastException if the host activity is not a RefuelActivity.
 */
private fun ProilWebViewFragment.reportToSupportOnMain() {
    (requireActivity() as RefuelActivity).reportToSupport()
}
