package statusinject;

import dalrodex.today.registration.presentation.result.RegistrationStatusFragment;

/** What the fragment component does for the registration status screen: fills its fields. */
public interface RegistrationStatusInjector {
    void injectRegistrationStatusFragment(RegistrationStatusFragment fragment);
}
