/*
 * Holds two integer resource ids in public, reassignable static fields.
 */
package dalrodex.today.feature.valnovia;

public final class ValnoViaResIds {
    public static int titleResId = 2131886931;
    public static int messageResId = 2131886932;
}
