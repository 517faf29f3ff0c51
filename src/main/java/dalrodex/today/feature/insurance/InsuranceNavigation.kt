package dalrodex.today.feature.insurance

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigatorDestinationBuilder
import androidx.navigation.fragment.fragment
import dalrodex.today.feature.insurance.v2.InsuranceBottomSheet
import dalrodex.today.feature.insurance.v2.InsuranceFragment

internal fun NavGraphBuilder.registerInsuranceBottomSheet() {
    // Shows InsuranceBottomSheet as a sheet destination for CascoRoute (here InsuranceDialogRoute,
    // which its callers navigate to; the sheet is a dialog fragment, as `bottomsheetnav` did).
    destination(DialogFragmentNavigatorDestinationBuilder(provider.getNavigator(DialogFragmentNavigator::class.java), InsuranceDialogRoute::class, emptyMap(), InsuranceBottomSheet::class))
}

internal fun NavGraphBuilder.registerInsurancesList() {
    fragment<InsurancesListFragment, InsurancesListRoute>()
}

internal fun NavGraphBuilder.registerInsurancesV2() {
    // The V2 route maps to the v2 InsuranceFragment, not InsurancesListFragment.
    fragment<InsuranceFragment, InsurancesV2Route>()
}
