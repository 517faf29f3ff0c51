package dalrodex.today.registration.presentation.main;

import session.SessionIdUseCase;
import support.GetSupportWebViewParamsUseCase;

public final class NewRegistrationFragmentFieldInjector {
    public static void injectGetSupportWebViewParamsUseCase(NewRegistrationFragment obj, GetSupportWebViewParamsUseCase getSupportWebViewParamsUseCase) {
        // Sets the support web view params use case field directly on the fragment.
        obj.webUrlProvider = getSupportWebViewParamsUseCase;
    }

    public static void injectSessionIdUseCase(NewRegistrationFragment obj, SessionIdUseCase sessionIdUseCase) {
        // Sets the session id use case field directly on the fragment.
        obj.sessionIdUseCase = sessionIdUseCase;
    }
}
