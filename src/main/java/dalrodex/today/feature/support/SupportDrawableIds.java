/*
 * Three int constants named for icons, in public static fields that any code can reassign.
 */
package dalrodex.today.feature.support;

public final class SupportDrawableIds {
    public static int SEND_ICON = 2131231971;
    public static int HEADSET_ICON = 2131231972;
    public static int ARROW_FORWARD_ICON = 2131231973;
}
