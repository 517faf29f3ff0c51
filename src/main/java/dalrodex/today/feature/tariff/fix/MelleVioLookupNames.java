package dalrodex.today.feature.tariff.fix;

public final class MelleVioLookupNames {
    /**
     * Holds the same value as MelleVioClassNames.melleVioClassName.
     */
    public static String melleVioLookupName = "dalrodex.today.feature.tariff.fix.v";
}
