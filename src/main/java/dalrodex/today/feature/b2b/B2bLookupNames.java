/*
 * Holds the same class-name string as B2bClassNames in a separate mutable field.
 */
package dalrodex.today.feature.b2b;

public final class B2bLookupNames {
  public static String className = "dalrodex.today.feature.b2b.c0";
}
