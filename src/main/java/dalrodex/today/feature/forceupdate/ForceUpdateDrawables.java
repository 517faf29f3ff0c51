/*
 * Holds one force-update drawable resource ID as a literal integer.
 */
package dalrodex.today.feature.forceupdate;

public final class ForceUpdateDrawables {
    public static int forceUpdateIcon01 = 2131231496;
}
