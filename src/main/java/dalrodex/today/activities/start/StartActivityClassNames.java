/*
 * Exposes one public static, reassignable string holding a package-qualified name.
 */
package dalrodex.today.activities.start;

public final class StartActivityClassNames {
  public static String startActivityClassName = "dalrodex.today.activities.start.l";
}
