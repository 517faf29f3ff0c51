/*
 * Holds six resource IDs for the ElnoLia promo as consecutive literal integers, public and not
 * final, so any class can reassign them.
 */
package dalrodex.today.feature.elnolia;

public final class ElnoLiaResources {

    public static int promoResource1 = 2131887083;
    public static int promoResource2 = 2131887084;
    public static int promoResource3 = 2131887085;
    public static int promoResource4 = 2131887086;

    public static int promoResource5 = 2131887087;
    public static int promoResource6 = 2131887088;
}
