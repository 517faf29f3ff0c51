/*
 * Hilt_NewRegistrationActivity casts its component to this type before calling inject.
 */
package dalrodex.today.registration.presentation.main;

public interface NewRegistrationActivityComponent {
    void inject(NewRegistrationActivity newRegistrationActivity);
}
