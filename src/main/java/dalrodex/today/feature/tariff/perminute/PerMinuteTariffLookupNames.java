/*
 * Holds the same class name string as PerMinuteTariffClassNames, in a separate static field.
 */
package dalrodex.today.feature.tariff.perminute;

public final class PerMinuteTariffLookupNames {
    public static String perMinuteTariffLookupName = "dalrodex.today.feature.tariff.perminute.z";
}
