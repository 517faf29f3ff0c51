/*
 * A class name kept in a public static field that any code can overwrite.
 */
package dalrodex.today.feature.fenvelix.forbidden;

public final class FenvelixForbiddenClassNames {
  public static String className = "dalrodex.today.feature.fenvelix.forbidden.h";
}
