package injection;

import dalrodex.today.casco.presentation.CascoWillWorkLaterBottomSheet;

/**
 * Implemented by the fragment component; Hilt_CascoWillWorkLaterBottomSheet casts its component to
 * this type to inject the sheet's fields.
 */
public interface CascoWillWorkLaterBottomSheetInjector {
    void injectCascoWillWorkLaterBottomSheet(CascoWillWorkLaterBottomSheet sheet);
}
