package carplatesearch;

import dalrodex.today.searchcarplate.presentation.SearchCarPlateBottomSheetFragment;

/** Implemented by the fragment component; the plate-search sheet's Hilt base injects through it. */
public interface SearchCarPlateBottomSheetFragment_GeneratedInjector {
  void injectSearchCarPlateBottomSheetFragment(SearchCarPlateBottomSheetFragment fragment);
}
