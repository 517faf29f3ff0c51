/*
 * Holds four public static, reassignable int fields: title, message, action and dismiss.
 */
package dalrodex.today.feature.malfunction;

public final class MalfunctionStringIds {
    public static int titleRes = 2131886819;
    public static int messageRes = 2131886820;
    public static int actionRes = 2131886821;
    public static int dismissRes = 2131886822;
}
