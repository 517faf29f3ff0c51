package injectors;

import dalrodex.today.inspection.presentation.fragment.DoorsAreOpenFragment;

/** Implemented by the fragment component; Hilt_DoorsAreOpenFragment casts its component to it to inject. */
public interface DoorsAreOpenFragmentInjector {
  void inject(DoorsAreOpenFragment fragment);
}
