/*
 * Holds three informer string resource IDs as consecutive literal integers, 2131886561 to
 * 2131886563.
 */
package dalrodex.today.feature.informer;

public final class InformerStrings {
    public static int informerString01 = 2131886561;
    public static int informerString02 = 2131886562;
    public static int informerString03 = 2131886563;
}
