/*
 * isEnabled always returns true, with no condition or stored state.
 */
package dalrodex.today.feature.fenvelix.agreement;

public final class FenvelixAgreementFlags {
    public static boolean isEnabled() {
        return true;
    }
}
