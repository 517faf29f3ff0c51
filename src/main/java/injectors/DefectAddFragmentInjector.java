package injectors;

import dalrodex.today.inspection.presentation.fragment.DefectAddFragment;

/** Implemented by the fragment component; Hilt_DefectAddFragment casts its component to it to inject. */
public interface DefectAddFragmentInjector {
  void inject(DefectAddFragment fragment);
}
