package injectors;

import dalrodex.today.inspection.presentation.fragment.DefectImageFragment;

/** Implemented by the fragment component; Hilt_DefectImageFragment casts its component to it to inject. */
public interface DefectImageFragmentInjector {
  void inject(DefectImageFragment fragment);
}
