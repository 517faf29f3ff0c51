/*
 * Holds a fully qualified class name in a mutable public static field.
 */
package dalrodex.today.feature.fenvelix.test;

public final class FenvelixWebViewClassNames {
  public static String className = "dalrodex.today.feature.fenvelix.test.l";
}
