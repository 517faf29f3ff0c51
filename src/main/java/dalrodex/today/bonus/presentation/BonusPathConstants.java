/*
 * Holds one static, non-final String, routePath, that any code can reassign.
 */
package dalrodex.today.bonus.presentation;

public final class BonusPathConstants {

    public static String routePath = "dalrodex.today.bonus.presentation.x";
}
