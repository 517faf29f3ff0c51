package di;

import dalrodex.today.favoritelocations.presentation.address.ChooseFavoriteLocationAddressFragment;

/**
 * Injection entry point that the favourite-place address search's base casts its component to.
 */
public interface ChooseFavoriteLocationAddressComponent {
  void inject(ChooseFavoriteLocationAddressFragment fragment);
}
