package dalrodex.today.auth.presentation.intro;

/**
 * Injects dependencies into {@link AuthorizationIntroFragment} (what Hilt generates for it).
 */
public interface AuthorizationIntroFragmentInjector {
    /**
     * Called once from the base class, with the fragment cast to its concrete type.
     */
    void inject(AuthorizationIntroFragment fragment);
}
