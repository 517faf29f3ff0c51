/*
 * isEnabled always returns true, with no condition or stored state.
 */
package dalrodex.today.favoritelocations.presentation.map;

public final class FavoriteLocationMapFlags {
    public static boolean isEnabled() {
        return true;
    }
}
