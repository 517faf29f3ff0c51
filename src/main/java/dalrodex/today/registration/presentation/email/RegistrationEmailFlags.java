/*
 * isEnabled always returns true; no input or state changes the result.
 */
package dalrodex.today.registration.presentation.email;

public final class RegistrationEmailFlags {
    public static boolean isEnabled() {
        return true;
    }
}
