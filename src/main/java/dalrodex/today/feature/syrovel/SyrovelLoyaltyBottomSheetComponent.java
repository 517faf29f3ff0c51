/*
 * Declares the injection entry point for a SyrovelLoyaltyBottomSheet's dependencies.
 */
package dalrodex.today.feature.syrovel;

public interface SyrovelLoyaltyBottomSheetComponent {
    void inject(SyrovelLoyaltyBottomSheet fragment);
}
