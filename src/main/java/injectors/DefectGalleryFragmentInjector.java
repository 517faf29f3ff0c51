package injectors;

import dalrodex.today.inspection.presentation.fragment.DefectGalleryFragment;

/** Implemented by the fragment component; Hilt_DefectGalleryFragment casts its component to it to inject. */
public interface DefectGalleryFragmentInjector {
  void inject(DefectGalleryFragment fragment);
}
