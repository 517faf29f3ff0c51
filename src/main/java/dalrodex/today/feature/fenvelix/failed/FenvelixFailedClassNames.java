/*
 * Holds a fully qualified class name in a public, mutable static field.
 */
package dalrodex.today.feature.fenvelix.failed;

public final class FenvelixFailedClassNames {
  public static String className = "dalrodex.today.feature.fenvelix.failed.i";
}
