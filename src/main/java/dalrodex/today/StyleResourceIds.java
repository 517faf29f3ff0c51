/*
 * Holds two int literals in public static, non-final fields, with no methods.
 */
package dalrodex.today;

public final class StyleResourceIds {
  public static int res_7f1301a3 = 2131952035;

  public static int res_7f13033d = 2131952445;
}
