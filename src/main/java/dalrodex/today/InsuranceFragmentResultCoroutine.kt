/*
 * A suspending callback that chooses which insurance screen to open, based on a suspended check of
 * the activity's supercasco use case.
 */
package dalrodex.today

import kotlinx.coroutines.CoroutineScope
import dalrodex.today.feature.insurance.InsurancesListFragment
import dalrodex.today.feature.insurance.InsurancesV2Route

// Opens the insurances route when supercasco is enabled, otherwise the list dialog.
internal class InsuranceFragmentResultCoroutine(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isEnabled = activity.supercascoEnabledUseCase.isSupercascoEnabled()
        if (isEnabled) {

            // With a null primary nav controller nothing opens, but the return still skips the
            // dialog fallback.
            activity.primaryNavController?.navigate(InsurancesV2Route)
            return
        }
        // The tag lets the fragment manager find this dialog later by name.
        InsurancesListFragment.newInstance().show(activity.supportFragmentManager, "InsurancesListFragment")
    }
}
