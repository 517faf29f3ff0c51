/*
 * Provides one shared DefaultFeature instance that adds nothing to BaseFeature.
 */
package app.payment;

public final class DefaultFeature extends BaseFeature {
   public static final DefaultFeature INSTANCE = new DefaultFeature();
}
