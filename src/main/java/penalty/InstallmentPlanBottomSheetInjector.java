package penalty;

import dalrodex.today.penalty.view.InstallmentPlanBottomSheet;

/**
 * Hilt's injector of the instalment plan sheet, under the name its Hilt base casts to (in no file):
 * it sets the sheet's {@code snackBar}.
 */
public interface InstallmentPlanBottomSheetInjector {
  void inject(InstallmentPlanBottomSheet fragment);
}
