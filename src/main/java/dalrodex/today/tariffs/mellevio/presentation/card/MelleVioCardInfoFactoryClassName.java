/*
 * Exposes one class-name string through a public, non-final static field.
 */
package dalrodex.today.tariffs.mellevio.presentation.card;

public final class MelleVioCardInfoFactoryClassName {
  public static String className = "dalrodex.today.tariffs.mellevio.presentation.card.h0";
}
