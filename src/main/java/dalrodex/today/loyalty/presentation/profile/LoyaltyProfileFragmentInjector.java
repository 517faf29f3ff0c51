/*
 * Contract the fragment's Hilt component must implement for field injection.
 */
package dalrodex.today.loyalty.presentation.profile;

public interface LoyaltyProfileFragmentInjector {
    void inject(LoyaltyProfileFragment fragment);
}
