/*
 * Concatenation yields the same string as FavoriteLocationMapKeys.ROUTE_KEY.
 */
package dalrodex.today.favoritelocations.presentation.map;

public final class FavoriteLocationMapKeysAlt {
    public static String ROUTE_KEY = "dalrodex.today.favoritelocations.presentation.map." + "v";
}
