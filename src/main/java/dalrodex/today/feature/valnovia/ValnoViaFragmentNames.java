package dalrodex.today.feature.valnovia;

public final class ValnoViaFragmentNames {
    // Fully qualified class name used as a lookup key.
    public static String fragmentClassName = "dalrodex.today.feature.valnovia.l";
}
