/*
 * Keeps the same tag text in its own separate, reassignable static field.
 */
package dalrodex.today.favoritelocations.presentation;

public final class FavoriteLocationsLogTagHolder {
    public static String tag = "dalrodex.today.favoritelocations.presentation.f";
}
