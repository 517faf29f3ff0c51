/*
 * Hilt_SubmitInsuranceBottomSheet casts its component to this type and calls it from injectOnce.
 */
package dalrodex.today.feature.insurance;

public interface SubmitInsuranceBottomSheetInjector {
    void injectSubmitInsuranceBottomSheet(SubmitInsuranceBottomSheet submitInsuranceBottomSheet);
}
