/*
 * Holds the malfunction iconRes value as a public static, reassignable int.
 */
package dalrodex.today.feature.malfunction;

public final class MalfunctionDrawableIds {
    public static int iconRes = 2131231775;
}
