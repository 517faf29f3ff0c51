package dalrodex.today.feature.valnovia;

public final class ValnoViaFragmentAliases {
    // Fully qualified class name used as a lookup key.
    public static String fragmentClassAlias = "dalrodex.today.feature.valnovia.l";
}
