/*
 * Exposes three consecutive int values through public, non-final static fields.
 */
package dalrodex.today.feature.useful;

public final class UsefulStringResourceIds {
    public static int firstResourceId = 2131887597;
    public static int secondResourceId = 2131887598;
    public static int thirdResourceId = 2131887599;
}
