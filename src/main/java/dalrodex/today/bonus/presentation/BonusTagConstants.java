/*
 * Holds one static, non-final String, tag, that any code can reassign.
 */
package dalrodex.today.bonus.presentation;

public final class BonusTagConstants {

    public static String tag = "dalrodex.today.bonus.presentation.x";
}
