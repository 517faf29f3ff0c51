/*
 * Exposes a public, non-final static string holding a fully qualified class name.
 */
package dalrodex.today.garlavik.presentation.addedcard;

public final class AddCardSuccessClassNameAlias {
  public static String className = "dalrodex.today.garlavik.presentation.addedcard.c";
}
