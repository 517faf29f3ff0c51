/*
 * Holds one fully qualified class name string in a public, non-final static field.
 */
package dalrodex.today.feature.tariff.perminute;

public final class PerMinuteTariffClassNames {
    public static String perMinuteTariffClassName = "dalrodex.today.feature.tariff.perminute.z";
}
