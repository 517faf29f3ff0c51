/*
 * Hilt_InsuranceFragment casts its component to this type and calls it from injectOnce.
 */
package dalrodex.today.feature.insurance.v2;

public interface InsuranceFragmentInjector {
    void injectInsuranceFragment(InsuranceFragment insuranceFragment);
}
