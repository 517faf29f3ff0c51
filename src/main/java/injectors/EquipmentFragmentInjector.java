package injectors;

import dalrodex.today.inspection.presentation.fragment.EquipmentFragment;

/** Implemented by the fragment component; Hilt_EquipmentFragment casts its component to it to inject. */
public interface EquipmentFragmentInjector {
  void inject(EquipmentFragment fragment);
}
