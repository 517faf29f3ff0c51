/*
 * Provides one shared AlternateFeature instance that adds nothing to BaseFeature.
 */
package app.payment;

public final class AlternateFeature extends BaseFeature {
   public static final AlternateFeature INSTANCE = new AlternateFeature();
}
