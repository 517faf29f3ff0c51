/*
 * Keeps three numeric literals in public, reassignable static int fields.
 */
package dalrodex.today;

public final class ColorIds {

    public static int colorId1 = 2131099859;
    public static int colorId2 = 2131099860;
    public static int colorId3 = 2131099861;
}
