/*
 * Holds a public, non-final static tag string that callers can reassign.
 */
package dalrodex.today.favoritelocations.presentation;

public final class FavoriteLocationsLogTag {

    public static String tag = "dalrodex.today.favoritelocations.presentation.f";
}
