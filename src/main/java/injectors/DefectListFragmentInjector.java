package injectors;

import dalrodex.today.inspection.presentation.fragment.DefectListFragment;

/** Implemented by the fragment component; Hilt_DefectListFragment casts its component to it to inject. */
public interface DefectListFragmentInjector {
  void inject(DefectListFragment fragment);
}
