/*
 * Holds the same class-name string as FenvelixFailedClassNames, also reassignable.
 */
package dalrodex.today.feature.fenvelix.failed;

public final class FenvelixFailedLookupNames {
  public static String className = "dalrodex.today.feature.fenvelix.failed.i";
}
