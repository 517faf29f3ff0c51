/*
 * Static helper that stores the given TopSnackBar in the list fragment's topSnackBar field,
 * replacing any earlier value.
 */
package dalrodex.today.feature.insurance;

import dalrodex.today.core.ui.legacy.TopSnackBar;

public final class InsurancesListFragmentSnackBarInjector {
    public static void injectTopSnackBar(InsurancesListFragment insurancesListFragment, TopSnackBar topSnackBar) {
        insurancesListFragment.topSnackBar = topSnackBar;
    }
}
