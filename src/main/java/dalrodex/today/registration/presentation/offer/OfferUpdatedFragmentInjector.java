/*
 * Hilt_OfferUpdatedFragment.inject casts its component to this type before injecting.
 */
package dalrodex.today.registration.presentation.offer;

public interface OfferUpdatedFragmentInjector {
    void inject(OfferUpdatedFragment offerUpdatedFragment);
}
