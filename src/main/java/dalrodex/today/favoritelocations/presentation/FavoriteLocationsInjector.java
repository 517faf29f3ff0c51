package dalrodex.today.favoritelocations.presentation;

/**
 * Injects the members of {@link FavoriteLocationsActivity}.
 */
public interface FavoriteLocationsInjector {
    /**
     * Implemented by the component returned from O0.
     */
    void inject(FavoriteLocationsActivity activity);
}
