package spasibosettings;

import dalrodex.today.garlavik.presentation.settings.GarlaVikSettingsDialogFragment;

/** Injection entry point of the bonus settings sheet; its Hilt base casts the fragment component to this. */
public interface GarlaVikSettingsDialogFragment_GeneratedInjector {
    void injectGarlaVikSettingsDialogFragment(GarlaVikSettingsDialogFragment fragment);
}
