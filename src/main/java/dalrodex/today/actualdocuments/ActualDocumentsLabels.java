/*
 * Exposes one public static string identical to the ActualDocumentsClassNames value.
 */
package dalrodex.today.actualdocuments;

public final class ActualDocumentsLabels {
  public static String actualDocumentsLabel = "dalrodex.today.actualdocuments.i";
}
