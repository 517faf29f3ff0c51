package dalrodex.today.feature.fenvelix.exit;

public final class FenvelixExitKeys {
    /**
     * Equal to the concatenated value in FenvelixExitKeysAlt.
     */
    public static String ROUTE_KEY = "dalrodex.today.feature.fenvelix.exit.i";
}
