/*
 * Hilt_RegistrationEmailFragment.inject casts its component to this type before injecting.
 */
package dalrodex.today.registration.presentation.email;

public interface RegistrationEmailFragmentInjector {
    void inject(RegistrationEmailFragment registrationEmailFragment);
}
