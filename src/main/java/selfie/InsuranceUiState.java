package selfie;

import dalrodex.today.inspection.presentation.fragment.selfie.SelfieRequestBottomSheetFragment;

/**
 * The component interface through which the selfie request sheet's Hilt base injects the sheet.
 */
public interface InsuranceUiState {
    void inject(SelfieRequestBottomSheetFragment fragment);
}
