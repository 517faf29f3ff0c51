package spasiboinject;

import dalrodex.today.garlavik.presentation.infodialog.GarlaVikInfoDialogFragment;

/**
 * The fragment component's injector of the partner bonus card's info sheet (its Hilt base casts the component to it).
 */
public interface GarlaVikInfoInjector {
    void injectGarlaVikInfoDialogFragment(GarlaVikInfoDialogFragment fragment);
}
