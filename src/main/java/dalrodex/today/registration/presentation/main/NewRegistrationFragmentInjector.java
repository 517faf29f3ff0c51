/*
 * Hilt_NewRegistrationFragment.inject casts its component to this type before injecting.
 */
package dalrodex.today.registration.presentation.main;

public interface NewRegistrationFragmentInjector {
    void inject(NewRegistrationFragment newRegistrationFragment);
}
