package injectors;

import dalrodex.today.inspection.presentation.fragment.HeatingFragment;

/** Implemented by the fragment component; Hilt_HeatingFragment casts its component to it to inject. */
public interface HeatingFragmentInjector {
  void inject(HeatingFragment fragment);
}
