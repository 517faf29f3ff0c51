/*
 * Holds the same class-name string as FenvelixForbiddenClassNames, also mutable.
 */
package dalrodex.today.feature.fenvelix.forbidden;

public final class FenvelixForbiddenLookupNames {
  public static String className = "dalrodex.today.feature.fenvelix.forbidden.h";
}
