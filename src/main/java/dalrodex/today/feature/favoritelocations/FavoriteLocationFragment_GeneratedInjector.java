/*
 * Hilt_FavoriteLocationFragment casts its component to this type and calls injectFragment once.
 */
package dalrodex.today.feature.favoritelocations;

public interface FavoriteLocationFragment_GeneratedInjector {
  void injectFragment(FavoriteLocationFragment fragment);
}
