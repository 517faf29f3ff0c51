/*
 * Callback that Hilt_PromoCodeBottomSheet casts its component to, calling it once per instance.
 */
package dalrodex.today.feature.promocode;

public interface PromoCodeBottomSheetInjector {
    void injectSheet(PromoCodeBottomSheet bottomSheet);
}
