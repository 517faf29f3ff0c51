/*
 * Holds a fully qualified class name as a mutable public static string.
 */
package dalrodex.today.tariffs.mellevio.presentation.card;

public final class MelleVioCardInfoComponentClassName {
  public static String className = "dalrodex.today.tariffs.mellevio.presentation.card.h0";
}
