/*
 * Feature switch whose isEnabled returns true in every case.
 */
package dalrodex.today.favoritelocations.presentation;

public final class FavoriteLocationsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
