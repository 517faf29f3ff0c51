package dalrodex.today.feature.tariff.fix;

public final class MelleVioClassNames {
    /**
     * Holds the same value as MelleVioLookupNames.melleVioLookupName.
     */
    public static String melleVioClassName = "dalrodex.today.feature.tariff.fix.v";
}
