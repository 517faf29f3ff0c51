/*
 * Holds the same class name string as PackageTariffClassNames, in a separate static field.
 */
package dalrodex.today.feature.tariff.pack;

public final class PackageTariffLookupNames {
    public static String packageTariffLookupName = "dalrodex.today.feature.tariff.pack.c0";
}
