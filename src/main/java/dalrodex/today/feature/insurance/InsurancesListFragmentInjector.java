/*
 * Hilt_InsurancesListFragment casts its component to this type and calls it from injectOnce.
 */
package dalrodex.today.feature.insurance;

public interface InsurancesListFragmentInjector {
    void injectInsurancesListFragment(InsurancesListFragment insurancesListFragment);
}
