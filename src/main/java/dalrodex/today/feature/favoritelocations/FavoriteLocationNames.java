/*
 * Exposes one mutable static class-name string matching FavoriteLocationRefs.className.
 */
package dalrodex.today.feature.favoritelocations;

public final class FavoriteLocationNames {
  /**
   * Favorite Location
   */
  public static String className = "dalrodex.today.feature.favoritelocations.z";

}
