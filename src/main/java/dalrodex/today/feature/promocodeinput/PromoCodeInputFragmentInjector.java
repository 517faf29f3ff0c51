/*
 * Callback that Hilt_PromoCodeInputFragment casts its component to, calling it once per instance.
 */
package dalrodex.today.feature.promocodeinput;

public interface PromoCodeInputFragmentInjector {
    void injectFragment(PromoCodeInputFragment promoCodeInputFragment);
}
