/*
 * Holds one fully qualified class name string in a public, non-final static field.
 */
package dalrodex.today.feature.tariff.pack;

public final class PackageTariffClassNames {
    public static String packageTariffClassName = "dalrodex.today.feature.tariff.pack.c0";
}
