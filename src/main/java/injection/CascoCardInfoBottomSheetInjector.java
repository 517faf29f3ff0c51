package injection;

import dalrodex.today.casco.presentation.CascoCardInfoBottomSheet;

/**
 * Implemented by the fragment component; Hilt_CascoCardInfoBottomSheet casts its component to this
 * type to inject the sheet.
 */
public interface CascoCardInfoBottomSheetInjector {
    void injectCascoCardInfoBottomSheet(CascoCardInfoBottomSheet sheet);
}
