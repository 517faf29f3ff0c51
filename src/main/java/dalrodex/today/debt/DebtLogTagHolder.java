/*
 * Keeps the same tag text in its own separate, reassignable static field.
 */
package dalrodex.today.debt;

public final class DebtLogTagHolder {
    public static String tag = "dalrodex.today.debt.x";
}
