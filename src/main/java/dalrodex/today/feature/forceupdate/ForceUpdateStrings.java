/*
 * Holds four force-update string resource IDs as literal integers, consecutive from 2131886519 to
 * 2131886522.
 */
package dalrodex.today.feature.forceupdate;

public final class ForceUpdateStrings {
    public static int forceUpdateString01 = 2131886519;
    public static int forceUpdateString02 = 2131886520;
    public static int forceUpdateString03 = 2131886521;
    public static int forceUpdateString04 = 2131886522;
}
