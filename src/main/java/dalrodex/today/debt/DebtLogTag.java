/*
 * Holds a public, non-final static tag string that callers can reassign.
 */
package dalrodex.today.debt;

public final class DebtLogTag {

    public static String tag = "dalrodex.today.debt.x";
}
