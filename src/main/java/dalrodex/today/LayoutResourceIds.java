/*
 * Holds one int literal in a public static, non-final field, with no methods.
 */
package dalrodex.today;

public final class LayoutResourceIds {
  public static int res_7f030001 = 2130903041;
}
