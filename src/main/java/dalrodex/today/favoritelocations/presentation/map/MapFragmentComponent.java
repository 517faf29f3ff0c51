/*
 * Entry point that Hilt_FavoriteLocationMapFragment calls to fill a FavoriteLocationMapFragment.
 */
package dalrodex.today.favoritelocations.presentation.map;

public interface MapFragmentComponent {
    void injectMapFragment(FavoriteLocationMapFragment fragment);
}
