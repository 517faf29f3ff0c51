/*
 * Stateless BaseFeature singleton, used through its one shared instance.
 */
package app.payment;

public final class BiometricState extends BaseFeature {
    public static final BiometricState instance = new BiometricState();
}
