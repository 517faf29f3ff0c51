package dalrodex.today.feature.insurance

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import bottomsheetnav.bottomSheet
import dalrodex.today.feature.insurance.v2.InsuranceBottomSheet
import dalrodex.today.feature.insurance.v2.InsuranceFragment

internal fun NavGraphBuilder.registerInsuranceBottomSheet() {
    // Shows InsuranceBottomSheet as a sheet destination for CascoRoute.
    bottomSheet<CascoRoute, InsuranceBottomSheet>()
}

internal fun NavGraphBuilder.registerInsurancesList() {
    fragment<InsurancesListRoute, InsurancesListFragment>()
}

internal fun NavGraphBuilder.registerInsurancesV2() {
    // The V2 route maps to the v2 InsuranceFragment, not InsurancesListFragment.
    fragment<InsurancesV2Route, InsuranceFragment>()
}
