/*
 * Always reports selfie availability as on by returning the constant true.
 */
package dalrodex.today.feature.selfie;

public final class SelfieAvailability {
    public static boolean isEnabled() {
        return true;
    }
}
