package injection;

import dalrodex.today.auth.presentation.sms.AuthorizationSmsFragment;

/**
 * Injects dependencies into {@link AuthorizationSmsFragment} (what Hilt generates for it).
 */
public interface AuthorizationSmsFragmentInjector {
    void injectAuthorizationSmsFragment(AuthorizationSmsFragment fragment);
}
