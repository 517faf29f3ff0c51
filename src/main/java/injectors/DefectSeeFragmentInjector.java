package injectors;

import dalrodex.today.inspection.presentation.fragment.DefectSeeFragment;

/** Implemented by the fragment component; Hilt_DefectSeeFragment casts its component to it to inject. */
public interface DefectSeeFragmentInjector {
  void inject(DefectSeeFragment fragment);
}
