package injection;

import dalrodex.today.auth.presentation.phone.AuthorizationPhoneFragment;

/**
 * Injects dependencies into {@link AuthorizationPhoneFragment} (what Hilt generates for it).
 */
public interface AuthorizationPhoneFragmentInjector {
    void injectAuthorizationPhoneFragment(AuthorizationPhoneFragment fragment);
}
