/*
 * Holds one public, non-final static String naming a class in this package.
 */
package dalrodex.today.activities.map.other;

public final class MapOtherClassNames {

  public static String className = "dalrodex.today.activities.map.other.d";
}
