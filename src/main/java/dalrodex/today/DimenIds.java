/*
 * Keeps two numeric literals in public, reassignable static int fields.
 */
package dalrodex.today;

public final class DimenIds {

    public static int dimenId1 = 2131034116;
    public static int dimenId2 = 2131034117;
}
