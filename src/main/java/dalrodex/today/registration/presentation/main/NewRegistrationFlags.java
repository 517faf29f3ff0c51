/*
 * isEnabled always returns true; no input or state changes the result.
 */
package dalrodex.today.registration.presentation.main;

public final class NewRegistrationFlags {
    public static boolean isEnabled() {
        return true;
    }
}
