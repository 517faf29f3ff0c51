/*
 * Declares the one call that hands a loyalty sheet its dependencies.
 */
package dalrodex.today.feature.loyalty;

public interface LoyaltyBottomSheetInjector {
  void injectSheet(LoyaltyBottomSheet sheet);
}
