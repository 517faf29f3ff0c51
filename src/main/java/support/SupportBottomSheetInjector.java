package support;

import dalrodex.today.help.presentation.SupportBottomSheetFragment;

/** The graph's injection of the support options sheet (Hilt_SupportBottomSheetFragment casts to it). */
public interface SupportBottomSheetInjector {
  void injectFragment(SupportBottomSheetFragment fragment);
}
