/*
 * Stores the given RegistrationPresenter into the activity's presenter field; null is stored
 * unchanged.
 */
package dalrodex.today.registration.presentation.main;

import analytics7.RegistrationPresenter;

public final class NewRegistrationActivityFieldInjector {
    public static void injectPresenter(NewRegistrationActivity instance, RegistrationPresenter registrationPresenter) {
        instance.presenter = registrationPresenter;
    }
}
