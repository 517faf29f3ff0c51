/*
 * Hilt_ChangeInsuranceStateBottomSheetFragment casts its component to this type and calls it once,
 * from injectOnce.
 */
package dalrodex.today.feature.insurance;

public interface ChangeInsuranceStateBottomSheetFragmentInjector {
    void injectChangeInsuranceStateBottomSheetFragment(ChangeInsuranceStateBottomSheetFragment changeInsuranceStateBottomSheetFragment);
}
