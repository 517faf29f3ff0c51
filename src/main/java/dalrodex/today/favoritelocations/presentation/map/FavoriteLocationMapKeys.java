/*
 * Holds the map route key as a public static string.
 */
package dalrodex.today.favoritelocations.presentation.map;

public final class FavoriteLocationMapKeys {
    public static String ROUTE_KEY = "dalrodex.today.favoritelocations.presentation.map.v";
}
