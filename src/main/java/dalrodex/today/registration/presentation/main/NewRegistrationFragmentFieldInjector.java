/*
 * Two static setters, one for each dependency: the support web-view params use case goes into
 * webUrlProvider and the session-id use case into sessionIdUseCase. Each is a plain assignment, so
 * a null argument is stored as is.
 */
package dalrodex.today.registration.presentation.main;

import session.SessionIdUseCase;
import support.GetSupportWebViewParamsUseCase;

public final class NewRegistrationFragmentFieldInjector {
    public static void injectGetSupportWebViewParamsUseCase(NewRegistrationFragment instance, GetSupportWebViewParamsUseCase getSupportWebViewParamsUseCase) {
        instance.webUrlProvider = getSupportWebViewParamsUseCase;
    }

    public static void injectSessionIdUseCase(NewRegistrationFragment instance, SessionIdUseCase sessionIdUseCase) {
        instance.sessionIdUseCase = sessionIdUseCase;
    }
}
