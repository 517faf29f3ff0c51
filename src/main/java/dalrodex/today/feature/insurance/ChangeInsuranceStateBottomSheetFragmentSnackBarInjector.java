/*
 * Static helper that stores the given TopSnackBar in the fragment's snackBar field, so injection
 * code can fill that field from outside.
 */
package dalrodex.today.feature.insurance;

import dalrodex.today.core.ui.legacy.TopSnackBar;

public final class ChangeInsuranceStateBottomSheetFragmentSnackBarInjector {
    public static void injectTopSnackBar(ChangeInsuranceStateBottomSheetFragment changeInsuranceStateBottomSheetFragment, TopSnackBar topSnackBar) {
        changeInsuranceStateBottomSheetFragment.snackBar = topSnackBar;
    }
}
