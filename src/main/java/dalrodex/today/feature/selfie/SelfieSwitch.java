/*
 * Always reports the switch as on by returning true unconditionally.
 */
package dalrodex.today.feature.selfie;

public final class SelfieSwitch {
    public static boolean isEnabled() {
        return true;
    }
}
