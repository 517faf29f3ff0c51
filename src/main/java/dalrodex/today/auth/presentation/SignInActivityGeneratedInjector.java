package dalrodex.today.auth.presentation;

/**
 * The activity component's entry point for SignInActivity (what Hilt generates for it).
 */
public interface SignInActivityGeneratedInjector {
    void injectSignInActivity(SignInActivity signInActivity);
}
