/*
 * Holds a fully qualified class name in a public, non-final static field.
 */
package dalrodex.today.feature.b2b;

public final class B2bClassNames {
  public static String className = "dalrodex.today.feature.b2b.c0";
}
