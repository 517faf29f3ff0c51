/*
 * Holds the iconRes value as a public static, reassignable int.
 */
package dalrodex.today.feature.cyvirio;

public final class CyviRioDrawableIds {
    public static int iconRes = 2131231786;
}
