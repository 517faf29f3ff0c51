/*
 * Exposes one public static, reassignable string holding a package-qualified name.
 */
package dalrodex.today.actualdocuments;

public final class ActualDocumentsClassNames {
  public static String actualDocumentsClassName = "dalrodex.today.actualdocuments.i";
}
