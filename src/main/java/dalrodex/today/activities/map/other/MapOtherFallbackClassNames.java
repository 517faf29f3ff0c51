/*
 * Same shape: one public, non-final static String holding a class name in this package.
 */
package dalrodex.today.activities.map.other;

public final class MapOtherFallbackClassNames {

  public static String fallbackClassName = "dalrodex.today.activities.map.other.d";
}
