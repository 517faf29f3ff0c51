package app.favorites;

import dalrodex.today.registration.presentation.citizenship.CitizenshipListFragment;

/**
 * What the graph's fragment component does for the citizenship step: fills its fields and those of
 * NewRegistrationFragment that it extends.
 */
public interface CitizenshipComponent {
    void inject(CitizenshipListFragment citizenshipListFragment);
}
