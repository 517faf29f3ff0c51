/*
 * Holds the same class-name string as FenvelixWebViewClassNames in its own mutable field.
 */
package dalrodex.today.feature.fenvelix.test;

public final class FenvelixWebViewLookupNames {
  public static String className = "dalrodex.today.feature.fenvelix.test.l";
}
